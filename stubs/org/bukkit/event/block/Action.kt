// Stand-in for the Paper server: the kinds of click.
package org.bukkit.event.block

/**
 * Lacks Bukkit's air clicks and PHYSICAL.
 */
enum class Action { LEFT_CLICK_BLOCK, RIGHT_CLICK_BLOCK }
