/*
 * Defines a rule that checks an image file and can produce a compressed file.
 */
package image.compress

import java.io.File

internal interface ImageConstraint {
    fun isSatisfied(imageFile: File): Boolean
    fun compress(imageFile: File): File
}
