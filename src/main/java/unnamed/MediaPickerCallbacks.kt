package unnamed

/**
 * One no-argument callback for each option the media picker offers.
 */
interface MediaPickerCallbacks {

    /**
     * Invoked when "Take photo" is clicked.
     */
    fun onTakePhotoClicked()

    /**
     * Invoked when "Select media" is clicked.
     */
    fun onSelectMediaClicked()

    /**
     * Invoked when "Select document" is clicked.
     */
    fun onSelectDocumentClicked()
}
