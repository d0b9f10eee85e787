/*
 * Loads the job limits and the wand item from config.yml; until reload runs they are 0 and empty,
 * and a missing key reads as 0 or WOODEN_AXE.
 */
package app.data

import org.quaveRex.RegionEdit

/**
 * The settings of config.yml in the plug-in's data folder.
 */
object Config {
    var blocksPerJob = 0
        private set
    var maxConcurrentJobs = 0
        private set
    var wandItem = ""
        private set

    fun reload() {
        val config = RegionEdit.instance.loadYaml("config.yml")
        blocksPerJob = config.getInt("blocks-per-job")
        maxConcurrentJobs = config.getInt("max-concurrent-jobs")
        wandItem = config.getString("wand-item") ?: "WOODEN_AXE"
    }
}
