// Stand-in for the Paper server: plug-ins and the manager that hands events to their listeners.
package org.bukkit.plugin

import org.bukkit.event.EventHandler
import org.bukkit.event.Listener
import java.lang.reflect.Method
import java.util.concurrent.CopyOnWriteArrayList

interface Plugin

class PluginManager {
    val handlers = CopyOnWriteArrayList<Pair<Listener, Method>>()

    fun registerEvents(listener: Listener, plugin: Plugin) {
        listener.javaClass.methods.filter { it.isAnnotationPresent(EventHandler::class.java) }.forEach { handlers += listener to it }
    }

    fun callEvent(event: Any) {
        // Calls handlers in registration order, ignoring priority, unlike Bukkit.
        handlers.filter { it.second.parameterTypes[0].isInstance(event) }.forEach { (listener, method) -> method.invoke(listener, event) }
    }
}
