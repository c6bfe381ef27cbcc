/*
 * Declares an empty internal class with no members, visible only within this module.
 */
package com.zenrevia.pickerFile

internal class FilePickerEvent
