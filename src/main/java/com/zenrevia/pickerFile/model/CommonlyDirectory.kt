package com.zenrevia.pickerFile.model

/**
 * One tab of the commonly-used page: its title and the folders whose files it lists.
 */
data class CommonlyDirectory(val name: String, val paths: List<String>)
