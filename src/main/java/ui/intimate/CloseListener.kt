/*
 * Listener with separate close and confirm callbacks.
 */
package ui.intimate

interface CloseListener {
    fun onClose()

    fun onConfirm()
}
