/*
 * Shows one locker file in one of three ways: as an image taken from the downloads folder or the
 * app cache, as a PDF rendered from the cached copy, or as an error view with a download button.
 * renderUi first tries a Glide thumbnail. Its targets either push a loaded state into the view
 * model or fall back to sendOpenEvent, which asks the view model to initialise the file.
 * renderViewState then turns the view model's status into view visibility, a password dialog or a
 * call to loadPreview. Downloads and mobile-data choices travel through an activity-wide view
 * model whose events each instance of this fragment observes.
 */
package app.preview.ui

import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.dialogs.DialogContent
import app.dialogs.DialogFactory
import app.locker.action.LockerAction
import app.locker.action.LockersEvent
import app.locker.action.OperationsSharedViewModel
import base.BaseFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.quarolia.domain.model.locker.contentitem.FileItem
import com.quarolia.domain.model.locker.contentitem.LockerItem
import com.quarolia.domain.util.SUPPORTED_THUMBNAIL_TYPES
import com.quarolia.feature_preview.R
import com.quarolia.feature_preview.databinding.FragmentPreviewItemBinding
import app.observer.ObserverWhileStartedImpl
import extensions.showMobileDataDialog
import viewbinding.viewBinding
import mvi.StateStatus
import mvi.ViewEffect
import mvi.ViewState
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import preview.viewmodel.PreviewItemViewModel
import app.preview2.OperationPermission
import app.preview2.PasswordState
import app.preview2.PreviewEvent
import app.preview2.PreviewViewState
import previewutil.PdfErrorListener
import previewutil.hideErrorViews
import previewutil.showImagePreview
import views.hide
import views.show
import java.io.File
import java.io.FileInputStream

class PreviewItemFragment : BaseFragment(R.layout.fragment_preview_item) {

    override val viewModel: PreviewItemViewModel by viewModel()
    /**
     * Scoped to the activity, so other screens of that activity share it; download actions and
     * their permission events pass through it.
     */
    private val contentViewModel: OperationsSharedViewModel by activityViewModel()

    val binding by viewBinding(FragmentPreviewItemBinding::bind)

    /**
     * Read from the arguments on every access; throws IllegalStateException when no item was
     * stored under EXTRA_FILE_ITEM, as happens if newInstance is bypassed.
     */
    val fileItem: FileItem
        get() = arguments?.getParcelable<FileItem>(EXTRA_FILE_ITEM) ?: error("File not passed to preview")

    /**
     * Gates the PDF password dialog. PasswordSubmitListener clears it after a submit and onResume
     * sets it back, so a PDFPassword status arriving in between only hides the views.
     */
    var canShowPrompt = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Registered against the view lifecycle before the view is inflated; only events that
        // carry content are rendered.
        ObserverWhileStartedImpl(viewLifecycleOwner, contentViewModel.events) { event ->
            event?.content?.let { viewEffect ->
                renderViewEffect(viewEffect)
            }
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onPause() {
        super.onPause()
        // Drops any loaded, password or failure status when the fragment pauses.
        viewModel.setState(PreviewViewState(StateStatus.Initial))
    }

    override fun onResume() {
        super.onResume()
        canShowPrompt = true
    }

    override fun renderUi(savedInstanceState: Bundle?) {
        // Set before the early returns below, so the download button works even when no locker is
        // selected or no thumbnail applies.
        binding.button.setOnClickListener {
            contentViewModel.processViewEvent(
                LockerAction.Download(listOf(fileItem))
            )
        }
        val fileItem = fileItem
        // Without a selected locker there is no id to initialise with, so no preview is started at
        // all.
        val item = contentViewModel.viewState.value?.selectedLocker ?: return

        // Compares the lowercased path with each supported suffix, so '/docs/Photo.JPG' is checked
        // as '/docs/photo.jpg'; a file with no match skips Glide and goes straight to
        // initialisation.
        if (SUPPORTED_THUMBNAIL_TYPES.none { fileItem.path.lowercase().endsWith(it) }) {
            // No thumbnail can be shown for this file type, open the file itself
            sendOpenEvent(item)
            return
        }

        // A copy may already exist in the public downloads folder
        val downloadedImage =
            File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                fileItem.title
            )

        // Decoded as a bitmap. ThumbnailBitmapTarget places it on previewImage and marks the
        // status LoadedLocally, so loadPreview keeps that image instead of loading it again.
        if (downloadedImage.exists()) {
            Glide.with(requireContext())
                .asBitmap()
                .load(downloadedImage)
                .into(ThumbnailBitmapTarget(this, item))
            // Stops here so that the cached copy below is not loaded as well.
            return
        }

        // Otherwise try the cached copy
        Glide.with(requireContext())
            .load(requireContext().cacheDir.absolutePath + "/" + fileItem.id)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .fitCenter()
            .into(ThumbnailDrawableTarget(this, item))
    }

    /**
     * Handles events from the shared view model; any other effect is ignored.
     */
    override fun renderViewEffect(viewEffect: ViewEffect) {
        when (viewEffect) {
            is LockersEvent.MobileDataEnabled -> {
                // Re-initialises this preview for the selected locker, whichever files the event
                // names.
                contentViewModel.viewState.value?.selectedLocker?.let {
                    viewModel.process(
                        PreviewEvent.Initialize(it.id, fileItem)
                    )
                }
                // Fragments whose file is not listed stop after re-initialising; the one whose
                // file is listed dispatches the download for the whole list.
                if (fileItem.id !in (viewEffect.files.map { it.id })) return
                contentViewModel.processViewEvent(
                    LockerAction.Download(viewEffect.files)
                )
            }

            is OperationPermission.OperationAllowed -> {
                contentViewModel.processViewEvent(
                    LockerAction.Download(listOf(fileItem))
                )
            }

            is OperationPermission.OperationNotAllowed -> {
                // Asks the user about mobile data; on confirmation, a MobileDataEnabled action for
                // this file goes back through the shared view model.
                requireContext().showMobileDataDialog {
                    contentViewModel.processViewEvent(
                        LockerAction.MobileDataEnabled(
                            listOf(fileItem)
                        )
                    )
                }
            }
        }
    }

    override fun renderViewState(viewState: ViewState) {
        // Throws ClassCastException for any state other than PreviewViewState; statuses not
        // matched below change no views.
        viewState as PreviewViewState
        with(binding) {
            when (val stateStatus = viewState.stateStatus) {
                is PasswordState.Loaded -> {
                    loadPreview(stateStatus.password, false)
                }

                is PasswordState.LoadedLocally -> {
                    loadPreview(stateStatus.password, true)
                }

                is PasswordState.PDFPassword -> {
                    val context = requireContext()
                    val canShowPasswordPrompt = canShowPrompt
                    hideErrorViews()
                    pdfView.hide()
                    previewImage.hide()
                    progressBar.hide()
                    overlayImage.hide()
                    // Shown only while canShowPrompt is true. Cancelling presses back, and
                    // confirming hands the typed text to PasswordSubmitListener.
                    if (canShowPasswordPrompt) DialogFactory.showDialog(
                        context,
                        DialogContent.InputContent(
                            context.getString(2132017858),
                            buttonLabel = 2132017856,
                        ),
                        onCancel = {
                            requireActivity().onBackPressedDispatcher.onBackPressed()
                        },
                        onInputConfirmed = PasswordSubmitListener(this@PreviewItemFragment),
                    )
                }

                is StateStatus.Idle -> {
                    hideErrorViews()
                    pdfView.hide()
                    previewImage.hide()
                    // Matches on the title case-insensitively, so 'Report.PDF' also shows the
                    // overlay while loading.
                    if (fileItem.title.endsWith(".pdf", ignoreCase = true)) {
                        overlayImage.show()
                    } else {
                        overlayImage.hide()
                    }
                    progressBar.show()
                }

                is StateStatus.Failure -> {
                    // The error layout's button is the download button that renderUi wires up.
                    progressBar.hide()
                    pdfView.hide()
                    previewImage.hide()
                    // show error preview
                    iconImage.show()
                    label.show()
                    button.show()
                }
            }
        }
    }

    /**
     * Called by renderUi when no thumbnail type matches and by both thumbnail targets when a load
     * fails; the view model's reply then drives renderViewState.
     */
    fun sendOpenEvent(item: LockerItem) {
        viewModel.process(
            PreviewEvent.Initialize(
                item.id,
                fileItem
            )
        )
    }

    /**
     * Called for the Loaded and LoadedLocally statuses. fitSpaceWhenThumbnailIntent is true only
     * for LoadedLocally, which ThumbnailBitmapTarget sets after it has already placed the image.
     */
    private fun loadPreview(
        password: String?,
        fitSpaceWhenThumbnailIntent: Boolean
    ) {
        with(binding) {
            val fileItem = fileItem
            val fileId = fileItem.id
            // Same cache location that renderUi reads: cacheDir '/data/x/cache' and id '7' give
            // '/data/x/cache/7'.
            val filePath = requireContext().cacheDir.absolutePath + "/" + fileId

            // Do PDF specific rendering
            if (fileItem.title.endsWith(".pdf", ignoreCase = true)) {
                // FileInputStream throws FileNotFoundException if the cached copy is missing. The
                // error listener gets one callback that requests a password and one that forwards
                // the error to the view model.
                pdfView.fromStream(FileInputStream(File(filePath)))
                    .spacing(6)
                    .onError(
                        PdfErrorListener(
                            { viewModel.process(PreviewEvent.PDFPasswordRequired(fileItem)) },
                            { viewModel.process(PreviewEvent.PDFError(it)) }
                        )
                    )
                    .also {
                        // A null password, as both thumbnail targets set it, opens the document
                        // without a password.
                        if (password != null) {
                            it.password(password)
                        }
                    }
                    .load()
                hideErrorViews()
                progressBar.hide()
                previewImage.hide()
                overlayImage.hide()
                pdfView.show()
            } else if (fitSpaceWhenThumbnailIntent) {
                // The image has already been set on the preview
                showImagePreview()
            } else {
                // Loads the cached file into previewImage without Glide's disk cache; this is the
                // path taken after ThumbnailDrawableTarget reports Loaded.
                Glide.with(root.context)
                    .load(filePath)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(previewImage)
                showImagePreview()
            }
        }
    }

    companion object {
        /**
         * Key shared by newInstance and the fileItem getter.
         */
        private const val EXTRA_FILE_ITEM = "extra_file_item"

        /** The page previewing [file] (in a shared locker when [shared]; [owner] when the user owns it). */
        fun newInstance(file: FileItem, shared: Boolean, owner: Boolean) = PreviewItemFragment().apply {
            arguments = bundleOf(EXTRA_FILE_ITEM to file, "shared" to shared, "owner" to owner)
        }
    }
}
