// Stand-in for the Paper server: listeners and the mark on their event methods.
package org.bukkit.event

interface Listener

@Target(AnnotationTarget.FUNCTION)
annotation class EventHandler
