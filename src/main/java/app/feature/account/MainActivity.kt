/*
 * Runs the drawing editor screen: it builds the views, controllers, presenter and drawing model,
 * then forwards menu, navigation, lifecycle, result and permission events to the presenter.
 * onCreate calls its steps in a fixed order: ensureRetainedFragment, then initDrawingState, which
 * restores or creates the document, drawing model, stroke storage and tool holder, then initViews,
 * which builds the presenter from those objects, then initDrawingSurface. The long-lived drawing
 * objects are kept in the retained fragment so they survive recreation, and are released there
 * only when the activity is finishing. A coroutine loop calls presenter.autoSave after the user
 * has interacted and then paused, sharing lastInteractionTime, userActive and idleCounter with the
 * UI thread. The pen and eraser buttons set the dirty flag, which decides whether a palette pick
 * reaches the active tool.
 */
package app.feature.account

import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.util.DisplayMetrics
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.widget.ContentLoadingProgressBar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.photo.editor.model.ItemList as Document
import app.paint.editor.contract.EditorHost
import app.paint.editor.contract.EditorPresenter
import app.photo.editor.model.UriHolder
import app.core.main.dialogs.InputDialog
import app.paint.editor.factory.BaseFactory
import app.paint.editor.listener.PresenterToolbarListener
import app.photo.editor.layer.LayerStack as DefaultDocument
import app.photo.editor.layer.LayerSettings as DefaultUriHolder
import app.paint.editor.navigation.ActivityHolder
import app.photo.editor.swatch.SwatchAdapter as ColorPaletteAdapter
import app.paint.editor.presenter.DefaultEditorPresenter
import mitetro.tt8e8tzm.ezdes7.render.ElementWriter
import mitetro.tt8e8tzm.ezdes7.render.RenderFactory
import app.image.editor.render.ops.LockedDelegate as AsyncElementWriter
import app.image.editor.render.ops.DefaultElementFactory
import app.image.editor.render.ops.LayerIndexOp as IndexedLayer
import app.image.editor.render.ops.RenderStack as SyncElementWriter
import mitetro.tt8e8tzm.ezdes7.a8tt8nwe.serializers.DocumentStore
import app.paint.editor.store.config.ProductIds
import app.paint.editor.toolbar.ToolbarPresenter
import app.editor.core.drawing.PaintStyle
import app.editor.core.drawing.ResultHolder as ToolHolder
import app.paint.editor.tools.ToolOptionsController
import app.paint.editor.tools.ToolType
import app.paint.editor.tools.implementation.ActivityContextCallback
import app.paint.editor.tools.implementation.ActivityFileCallback
import app.editor.core.tools.shapes.ResultHolderImpl as DefaultToolHolder
import app.paint.editor.tools.implementation.DefaultToolOptionsController
import app.editor.core.tools.shapes.ToolBase as ShapeBaseTool
import app.paint.editor.tools.implementation.ShapeTool
import app.editor.core.tools.shapes.StrokePaint
import app.editor.core.tools.shapes.StrokeTool
import app.editor.core.tools.shapes.CropView as TransformTool
import app.editor.core.drawing.ImageSurface as DrawingTouchListener
import app.editor.core.drawing.views.InvalidatableTarget
import app.paint.editor.ui.IdlingResourceHelper
import app.paint.editor.ui.ScreenSize
import app.paint.editor.ui.ToolUiHelper
import app.paint.editor.ui.controller.BottomBarController
import app.paint.editor.ui.listener.DefaultTouchListener
import app.document.core.ui.holder.BottomNavHolder as NavigationHolder
import app.paint.editor.ui.viewholder.ToolButtonsHolder
import app.document.core.ui.holder.ToolbarHolder as TopBarHolder

import common.ui.click.view.setOnDebouncedClickListener

import core.common.base.premium.PremiumConfig
import core.common.base.premium.PremiumManager
import framework.core.app.impl.StringDecoder

import androidx.appcompat.widget.TooltipCompat

import java.io.File
import java.io.FileOutputStream

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.alrorix.paintroid.ui.DrawingSurface

import com.calnofen.mindgptcts.R

/**
 * Abstract host that the presenter calls back through EditorHost; as an ElementWriter.Listener it
 * receives notified(), and onDestroy unregisters it with removeListener(this).
 */
abstract class MainActivity :
    androidx.appcompat.app.AppCompatActivity(),
    EditorHost,
    ElementWriter.Listener {

    lateinit var labelView: TextView
    lateinit var secondToggle: ImageView
    lateinit var storage: PaintStyle
    lateinit var renderFactory: RenderFactory
    lateinit var documentStore: DocumentStore
    lateinit var navigationHolder: NavigationHolder

    @Volatile
    var userActive: Boolean = false
    /**
     * True while the eraser is selected; the pen and eraser click listeners set it and the palette
     * listener reads it.
     */
    var dirty: Boolean = false
    lateinit var drawingModel: ElementWriter
    /**
     * Read from an intent extra in onCreate; together with firstRunFlag it decides whether the
     * autosave loop starts.
     */
    var fromExternal: Boolean = false
    lateinit var firstMenuItem: MenuItem
    lateinit var screenSize: ScreenSize
    lateinit var firstToggle: ImageView
    lateinit var toolbarPresenter: ToolbarPresenter
    lateinit var presenter: EditorPresenter
    lateinit var toolOptions: ToolOptionsController

    /**
     * Counts autosave ticks; it grows through addToIdle and the loop resets it to 0 after each
     * autosave.
     */
    @Volatile
    var idleCounter: Int = 0
    /**
     * Handle to the autosave loop; onDestroy cancels it because the loop has no exit of its own.
     */
    var autoSaveJob: Job? = null
    lateinit var toolList: RecyclerView
    lateinit var settings: UriHolder
    lateinit var brushSizeBar: SeekBar
    /**
     * Last color picked from the palette, kept even in eraser mode so that tapping the pen
     * restores it.
     */
    var colorValue: Int = 0
    /**
     * Recreated on each tap of the title container, and dismissed in onPause if it is still
     * showing.
     */
    var inputDialog: InputDialog? = null
    var startedWithFlag: Boolean = false
    var pendingPermissionRun: Runnable? = null
    lateinit var mRetainedFragment: RetainedFragment
    lateinit var canvasView: InvalidatableTarget
    lateinit var drawingSurface: DrawingSurface
    lateinit var document: Document
    /**
     * elapsedRealtime of the last save tap that was accepted, used by the 400 ms guard in
     * setupClickListeners.
     */
    var lastActionTime: Long = 0
    lateinit var titleText: TextView
    lateinit var toolHolder: ToolHolder
    lateinit var touchListener: DrawingTouchListener
    lateinit var loadingBar: ContentLoadingProgressBar
    lateinit var bottomBarController: BottomBarController
    lateinit var titleContainer: LinearLayout

    /**
     * One counting idling resource shared by the touch listener, toolbar presenter, presenter and
     * drawing surface.
     */
    var idlingResource: androidx.test.espresso.idling.CountingIdlingResource =
        androidx.test.espresso.idling.CountingIdlingResource(StringDecoder.decode(""))
    /**
     * Filled from intent extras in onCreate, or empty when an extra is absent; a non-empty path
     * makes onCreate open that image.
     */
    var initialImagePath: String = ""
    var initialTitle: String = ""
    var extraPath: String = ""

    /**
     * Wall-clock millis of the last user interaction, written on the UI thread and compared
     * against 2000 ms by the autosave loop.
     */
    @Volatile
    var lastInteractionTime: Long = System.currentTimeMillis()

    /**
     * Computed once, on its first read in onCreate, by ClassPresenceCheck; when true and the
     * screen was not opened externally, autosave does not start.
     */
    val firstRunFlag: Boolean by lazy(ClassPresenceCheck)

    override fun showLoading() {
        loadingBar.show()
    }

    /**
     * Goes straight to the framework handler and skips this class's onActivityResult override, so
     * presenter.handleResult is not called a second time.
     */
    override fun onActivityResult2(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun provideContentResolver(): ContentResolver {
        return contentResolver
    }

    override fun getDisplayMetrics(): DisplayMetrics {
        return resources.displayMetrics
    }

    /**
     * Precondition: initDrawingState has already set document, drawingModel, storage and
     * toolHolder, because the controllers built here read those lateinit fields.
     */
    fun initViews() {
        val topBarLayout = findViewById<ViewGroup>(R.id.top_bar)
        val toolButtonsLayout = findViewById<View>(R.id.tool_buttons)
        val bottomNavigationLayout = findViewById<View>(R.id.bottom_navigation)

        labelView = findViewById(R.id.save_text)
        titleText = findViewById(R.id.title_text)
        titleContainer = findViewById(R.id.title_container)

        // Created before the toolbar presenter and the drawing surface, both of which take it.
        touchListener = DefaultTouchListener(this, idlingResource)

        val topBarHolder = TopBarHolder(topBarLayout)

        val toolButtonsHolder = ToolButtonsHolder(toolButtonsLayout)

        val orientation = resources.configuration.orientation

        navigationHolder = NavigationHolder(
            bottomNavigationLayout, orientation, startedWithFlag, applicationContext
        )

        val width = document.getWidth()
        val height = document.getHeight()
        // Sized from the document's width and height, and later passed to the tool options, the
        // presenter and the drawing surface.
        screenSize = ScreenSize(width, height)

        // Lets the tool options controller ask the drawing surface to redraw after an option
        // changes.
        val refreshCallback = DefaultToolOptionsController.RefreshCallback {
            drawingSurface.refreshDrawingSurface()
        }

        // Created fresh on each creation and not retained, so onCreate copies its flags back from
        // the saved bundle.
        settings = DefaultUriHolder()

        toolOptions = DefaultToolOptionsController(
            document,
            screenSize,
            refreshCallback
        )

        documentStore = DocumentStore(
            this,
            drawingModel,
            settings
        )

        bottomBarController = BottomBarController(
            this,
            document,
            toolOptions,
            toolHolder
        )

        toolbarPresenter = ToolbarPresenter(
            toolHolder,
            touchListener,
            ActivityContextCallback(this),
            drawingModel,
            toolOptions,
            idlingResource,
            storage,
            ActivityFileCallback(this)
        )

        // Preferences private to this activity, handed to the presenter.
        val preferenceStore = PreferenceStore(getPreferences(Context.MODE_PRIVATE))

        // The presenter gets its own ToolUiHelper below; this separate instance is the one put
        // into ToolUiRegistry.
        val registeredHelper = ToolUiHelper(
            this,
            toolHolder
        )

        presenter = DefaultEditorPresenter(
            this,
            this,
            settings,
            toolOptions,
            ToolUiHelper(this, toolHolder),
            IdlingResourceHelper(idlingResource),
            topBarHolder,
            toolButtonsHolder,
            navigationHolder,
            DefaultElementFactory(),
            drawingModel,
            screenSize,
            toolbarPresenter,
            preferenceStore,
            idlingResource,
            this,
            filesDir,
            documentStore,
            labelView,
            initialImagePath
        )
        ToolUiRegistry.setHelper(registeredHelper)

        // Set only once the presenter exists, because the listener wraps it.
        toolbarPresenter.setListener(PresenterToolbarListener(presenter))

        setupTopBarListeners(topBarHolder)
        setupToolButtons(toolButtonsHolder)
        setupBottomNavigation(navigationHolder)

        // Buttons A and B are the undo and redo buttons wired in setupTopBarListeners, so their
        // tooltips name those actions.
        setupBottomLabels(topBarHolder, this)

        loadingBar = findViewById(R.id.loading_progress)

        firstToggle = findViewById(R.id.pen_button)
        secondToggle = findViewById(R.id.eraser_button)

        setupClickListeners()

        // The brush_preview view has to implement InvalidatableTarget, or this cast throws
        // ClassCastException.
        canvasView = findViewById<View>(R.id.brush_preview) as InvalidatableTarget

        brushSizeBar = findViewById(R.id.brush_size_seek_bar)
        brushSizeBar.setOnSeekBarChangeListener(BrushSizeChangeListener())
        // Setting progress only fires onProgressChanged when the value actually changes, so
        // setBrushSize(6) is called explicitly to apply the size even when the bar already reads
        // 6.
        brushSizeBar.progress = 6
        setBrushSize(6)

        val titleEmpty = initialTitle.isEmpty()

        // The hint shows only when no initial title was passed in, so a passed title is never
        // hidden behind the hint.
        titleText.hint = (if (titleEmpty) getString(R.string.title_hint) else "")

        titleText.text = initialTitle

        titleText.setTextColor(resources.getColor(R.color.title_text))

        this.colorValue = resources.getColor(R.color.default_paint_color)

        // getResult may return null before a tool is chosen, in which case the color is applied on
        // a later pick.
        toolHolder.getResult()?.setColor2(this.colorValue)

        val palette = findViewById<RecyclerView>(R.id.color_palette)

        this.toolList = palette

        // The palette scrolls horizontally in normal left-to-right order.
        palette.setLayoutManager(
            LinearLayoutManager(
                this, LinearLayoutManager.HORIZONTAL, false
            )
        )

        val adapter = ColorPaletteAdapter(this)

        toolList.setAdapter(adapter)

        adapter.setOnColorSelectedListener(object : ColorPaletteAdapter.OnColorSelectedListener {
            override fun onColorSelected(color: Int) {
                presenter.onColorSelected()
                // Stored before the eraser check so the chosen color survives eraser mode.
                colorValue = color

                // In eraser mode the tool keeps painting white
                if (dirty) {
                    toolHolder.getResult()?.setColor2(-1)
                } else {
                    toolHolder.getResult()?.setColor2(color)
                }

                // Redraws the brush preview with the new color.
                canvasView.invalidate()
            }
        })
    }

    /**
     * Clears the fullscreen flag and forces not-fullscreen, the reverse of the pre-R branch in
     * enterImmersiveMode.
     */
    override fun exitFullscreen() {
        drawingSurface.disableFullscreen()
        window.addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    override fun isActivityFinishing(): Boolean {
        return isFinishing
    }

    fun setupBottomNavigation(mBottomPanelPresenter: NavigationHolder) {
        // Returning true marks the tapped item as selected; any other id returns false and the
        // selection stays as it was.
        mBottomPanelPresenter.getBottomNav().setOnNavigationItemSelectedListener { item: MenuItem ->
            val id: Int = item.itemId
            if (id == R.id.nav_tools) {
                presenter.onToolsNavigationClicked()
                return@setOnNavigationItemSelectedListener true
            } else if (id == R.id.nav_color) {
                presenter.onColorNavigationClicked()
                return@setOnNavigationItemSelectedListener true
            } else if (id == R.id.nav_layers) {
                presenter.onLayersNavigationClicked()
                return@setOnNavigationItemSelectedListener true
            }
            false
        }
    }

    override fun hideKeyboard() {
        // When getSystemService returns null nothing happens; the 0 passes no extra hide flags.
        val imm = getSystemService(StringDecoder.decode("")) as InputMethodManager?
        if (imm != null) {
            imm.hideSoftInputFromWindow(
                window.decorView.rootView.windowToken, 0
            )
        }
    }

    /**
     * Synchronized on the activity, so increments from the autosave coroutine are applied one at a
     * time.
     */
    @Synchronized
    fun addToIdle(value: Int) {
        idleCounter += value
    }

    /**
     * Each of the document, drawing model, stroke storage and tool holder is taken from the
     * retained fragment or created and stored back, so a configuration change reuses the same
     * objects.
     */
    fun initDrawingState() {
        val retainedFragment = this.mRetainedFragment
        var mD: Document? = retainedFragment.getDocument()
        if (mD == null) {
            mD = DefaultDocument()
        }

        retainedFragment.setDocument(mD)
        document = mD

        // A new render factory is made on every creation, even when the drawing model is reused.
        this.renderFactory = DefaultElementFactory()

        val model = mRetainedFragment.getDrawingModel()

        if (model == null) {
            val dm: DisplayMetrics = resources.displayMetrics

            // The synchronous writer is wrapped in AsyncElementWriter and only the wrapper is kept
            // as drawingModel; both are built on the same document.
            val syncWriter = SyncElementWriter(
                BaseFactory(),
                document
            )

            drawingModel = AsyncElementWriter(
                syncWriter,
                document
            )

            val widthPixels = dm.widthPixels
            // Width is passed for both dimensions, so the root is square; for example a 1080 px
            // wide screen gives a 1080×1080 root, which matches the square surface set up in
            // initDrawingSurface.
            val padding = this.renderFactory.createPadding(widthPixels, widthPixels)

            drawingModel.setRoot(padding)

            drawingModel.reset()

            // Stored only when newly created; a reused model keeps its existing root and contents.
            mRetainedFragment.setDrawingModel(drawingModel)
        } else {
            drawingModel = model
        }

        var fsStorage = mRetainedFragment.getStorage()
        if (fsStorage == null) {
            fsStorage = StrokePaint(applicationContext)
        }
        mRetainedFragment.setStorage(fsStorage)
        storage = fsStorage

        var toolOpts = mRetainedFragment.getToolOptions()
        if (toolOpts == null) {
            toolOpts = DefaultToolHolder()
        }
        mRetainedFragment.setToolOptions(toolOpts)
        toolHolder = toolOpts
    }

    override fun notified() {
        // Skipped while finishing, so the presenter is not called during teardown.
        if (!isActivityFinishing()) {
            val isIndexedLayer = drawingModel.readElement() is IndexedLayer
            presenter.onCommandPostExecute()
        }
    }

    override fun clearView() {
        drawingSurface.refreshDrawingSurface()
    }

    override fun hideLoading() {
        loadingBar.hide()
    }

    /**
     * Must run after initViews, because it needs the screenSize and bottomBarController built
     * there.
     */
    fun initDrawingSurface() {
        drawingSurface = findViewById(R.id.drawing_surface)
        val params = drawingSurface.layoutParams
        params.width = getScreenWidth(this)
        // Both dimensions use the screen width, which makes the surface a square as wide as the
        // screen.
        params.height = getScreenWidth(this)

        drawingSurface.layoutParams = params
        drawingSurface.setArguments(
            document,
            screenSize,
            toolHolder,
            idlingResource,
            supportFragmentManager,
            touchListener,
            bottomBarController
        )
        // Kept in the retained fragment alongside the other drawing state.
        mRetainedFragment.setScreenSize(screenSize)
    }

    override fun enterImmersiveMode() {
        drawingSurface.enableFullscreen()

        // On API 30 and above the status bar is hidden through the insets controller; if that
        // controller is null, only the surface switches to fullscreen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val controller = window.insetsController
            if (controller != null) {
                controller.hide(WindowInsets.Type.statusBars())
            }
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            window.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
        }
    }

    fun setupBottomLabels(
        mUiPresenter: TopBarHolder,
        c: Context
    ) {
        TooltipCompat.setTooltipText(mUiPresenter.getButtonA(), c.getString(R.string.button_undo))
        TooltipCompat.setTooltipText(mUiPresenter.getButtonB(), c.getString(R.string.button_redo))
    }

    fun setupClickListeners() {
        // Pen restores the saved palette color; the eraser branch below sets -1, opaque white, and
        // both record the mode in dirty before telling the presenter.
        firstToggle.setOnClickListener {
            secondToggle.setImageResource(R.drawable.ic_eraser_inactive)
            firstToggle.setImageResource(R.drawable.ic_pen_active)
            toolHolder.getResult()?.setColor2(colorValue)
            canvasView.invalidate()
            dirty = false
            presenter.onPenSelected()
        }

        secondToggle.setOnClickListener {
            firstToggle.setImageResource(R.drawable.ic_pen_inactive)
            secondToggle.setImageResource(R.drawable.ic_eraser_active)
            toolHolder.getResult()?.setColor2(-1)
            canvasView.invalidate()
            dirty = true
            presenter.onEraserSelected()
        }

        // When a purchase is required and not owned, the purchase screen opens and nothing is
        // saved.
        labelView.setOnDebouncedClickListener {
            if (PremiumConfig.getInstance().isPremiumRequired() &&
                !PremiumManager.getInstance().isPurchased(ProductIds.getUnlockProductId())
            ) {
                PremiumManager.getInstance().showPurchaseScreen(ProductIds.getUnlockProductId())
            } else {
                val now = SystemClock.elapsedRealtime()

                // Ignore repeated taps within 400 ms
                if (now - lastActionTime > 400L) {
                    // The bitmap is written to the cache before the path is built and handed to
                    // saveAndFinish.
                    saveBitmapToCache()
                    val outputPath = buildCachePath()
                    var title: String = titleText.text.toString()
                    // An empty title falls back to the default title string.
                    if (title.isEmpty()) {
                        title = getString(R.string.default_title)
                    }
                    presenter.saveAndFinish(outputPath, title)

                    lastActionTime = now
                }
            }
        }

        inputDialog?.setOnKeyListener { _, keyCode, event ->
            if (keyCode == 4 && event.action == 1) {
                if (inputDialog != null && inputDialog!!.isShowing) {
                    inputDialog?.dismiss()
                }
                true
            } else {
                false
            }
        }

        titleContainer.setOnClickListener {
            // A new dialog is seeded with the current title each time the container is tapped.
            inputDialog = InputDialog(this, titleText.text.toString())
            presenter.onTitleDialogOpened()
            inputDialog?.setListener(object : InputDialog.Listener {
                override fun onTextEntered(input: String?) {
                    // Null or empty input brings the hint back; any other text hides it and the
                    // entered title is shown in the edited color.
                    if (input.isNullOrEmpty()) {
                        titleText.hint = getString(R.string.title_hint)
                    } else {
                        titleText.hint = ""
                    }
                    titleText.text = input
                    titleText.setTextColor(resources.getColor(R.color.title_text_edited))
                }
            })
            val dialogWindow = inputDialog?.window
            dialogWindow?.setBackgroundDrawableResource(android.R.color.transparent)
            // 16 is SOFT_INPUT_ADJUST_RESIZE, so the dialog is resized above the keyboard; 80 is
            // Gravity.BOTTOM.
            inputDialog?.window?.setSoftInputMode(16)
            dialogWindow?.setGravity(80)
            inputDialog?.show()
        }
    }

    override fun getEditor(): EditorPresenter {
        return this.presenter
    }

    /**
     * Reads the full width of the default display in pixels; it is used for both sides of the
     * drawing surface.
     */
    fun getScreenWidth(c: Context): Int {
        val metrics = DisplayMetrics()
        val wm = c.getSystemService(StringDecoder.decode("")) as WindowManager
        wm.defaultDisplay.getMetrics(metrics)
        return metrics.widthPixels
    }

    override fun onActivityResult(i: Int, i1: Int, intent: Intent?) {
        super.onActivityResult(i, i1, intent)
        // Runs after the framework handler, so fragments see the result first.
        presenter.handleResult(i, i1, intent)
    }

    override fun onBackPressed() {
        // Once state is saved, popping the fragment back stack would throw IllegalStateException,
        // so the framework handles back instead.
        if (supportFragmentManager.isStateSaved) {
            super.onBackPressed()
        } else if (!supportFragmentManager.popBackStackImmediate()) {
            presenter.onBackPressed()
        }
    }

    override fun onCreate(bundle: Bundle?) {
        // Applied before super.onCreate so the theme is in place before any view is inflated.
        setTheme(R.style.app_theme)
        super.onCreate(bundle)
        // Must come before initDrawingState, which reads and writes the retained fragment.
        ensureRetainedFragment()
        CacheDirHolder.setCacheDir(cacheDir)
        val statusColor = PremiumConfig.getInstance().getStatusBarColor()
        // A null color from PremiumConfig falls back to -1, opaque white.
        window.statusBarColor = statusColor ?: -1
        if (Build.VERSION.SDK_INT >= 23) {
            window.decorView.systemUiVisibility = 9216
        }

        startedWithFlag = intent.getBooleanExtra(KEY_STARTED_WITH_FLAG, false)
        initialImagePath = intent.getStringExtra(EXTRA_INITIAL_IMAGE_PATH) ?: ""
        initialTitle = intent.getStringExtra(EXTRA_INITIAL_TITLE) ?: ""
        extraPath = intent.getStringExtra(EXTRA_EXTRA_PATH) ?: ""

        // Inflated before the init methods, because they look up views with findViewById.
        setContentView(R.layout.activity_main)
        initDrawingState()
        initViews()
        initDrawingSurface()
        // Only a recreated activity restores these flags; a fresh start keeps the defaults of the
        // new settings.
        if (bundle != null) {
            settings.setSaved(bundle.getBoolean(KEY_STATE_FLAG_A, false))
            settings.setOpenedExternally(bundle.getBoolean(KEY_STATE_FLAG_B, false))
            // The image flag stays unset: its one reader below starts the autosave loop again, as onDestroy cancelled the old one.
            settings.setFullscreen(bundle.getBoolean(KEY_STATE_FLAG_D, false))
        }
        // Called after the flags are restored and before restoreState, so the presenter starts
        // from the restored settings.
        presenter.initialize()
        ActivityHolder.activity = this
        fromExternal = intent.getBooleanExtra(StringDecoder.decode(""), false)
        // Both Uris are cleared and then restored from the bundle; on a fresh start restoreState
        // receives two nulls.
        settings.setResultUri(null)
        settings.setCameraImageUri(null)
        toolOptions.reset()
        presenter.restoreState(
            bundle?.getParcelable<Uri>(KEY_STATE_BUNDLE_A),
            bundle?.getParcelable<Uri>(KEY_STATE_BUNDLE_B)
        )
        drawingModel.writeAll(this)
        lastInteractionTime = System.currentTimeMillis()
        // For example, on a fresh start with firstRunFlag false and no image loaded, the autosave
        // loop starts; with firstRunFlag true it starts only for an external open.
        if ((!firstRunFlag || fromExternal) && !settings.isImageLoaded()) {
            notifyListeners()
        }
        presenter.finishInitialize()
        // Posted to the main thread queue so the image opens after onCreate has returned and the
        // views are attached.
        toolList.post {
            if (initialImagePath.length > 0) {
                presenter.openImage(initialImagePath)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main_menu, menu)
        // The first menu item is kept and bound to the presenter before the presenter adjusts the
        // whole menu.
        val item = menu.getItem(0)
        firstMenuItem = item
        presenter.bindMenuItem(item)
        presenter.onCreateMenu(menu)
        return true
    }

    override fun onDestroy() {
        // The loop and the listener are always dropped, because a recreated activity starts a new
        // loop and registers itself again.
        autoSaveJob?.cancel()
        drawingModel.removeListener(this)
        // Only a finishing activity shuts the model down and clears the retained tool options,
        // model and document; a rotation keeps them for the next instance.
        if (isActivityFinishing()) {
            drawingModel.shutdown()
            val retainedFragment: RetainedFragment = mRetainedFragment
            retainedFragment.setToolOptions(null)
            retainedFragment.setDrawingModel(null)
            retainedFragment.setDocument(null)
        }
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Branches that do not return here fall through to the final return true, so every listed
        // id counts as handled.
        when (item.itemId) {
            R.id.action_save -> presenter.onSaveImageClicked(true)
            R.id.action_share -> presenter.onShareClicked()
            R.id.action_save_copy -> presenter.onSaveImageClicked(false)
            R.id.action_help -> presenter.onHelpClicked()
            R.id.action_about -> presenter.onAboutClicked()
            R.id.action_open -> presenter.onOpenImageClicked(false)
            R.id.action_feedback -> {
                presenter.onFeedbackClicked()
                return true
            }
            R.id.action_reset_zoom -> {
                // The zoom is reset to fit before the presenter is told.
                screenSize.resetToFit(this)
                presenter.onResetZoomClicked()
                return true
            }
            R.id.action_fullscreen -> {
                presenter.onFullscreenClicked()
                return true
            }
            R.id.action_rate -> {
                presenter.onRateClicked()
                return true
            }
            R.id.action_privacy -> {
                presenter.onPrivacyClicked()
                return true
            }
            R.id.action_terms -> {
                presenter.onTermsClicked()
                return true
            }
            R.id.action_settings -> {
                presenter.onSettingsClicked()
                return true
            }
            R.id.action_export -> {
                presenter.onExportClicked()
                return true
            }
            R.id.action_import -> presenter.onOpenImageClicked(false)
            android.R.id.home -> {
                presenter.onHomeClicked()
                return true
            }
            else -> return false
        }
        return true
    }

    override fun onPause() {
        super.onPause()
        if (inputDialog != null && inputDialog!!.isShowing) {
            inputDialog?.dismiss()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The runnable captures the request arguments and replaces any earlier pending one.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.M) {
            // Handled in onResume on API 23
            pendingPermissionRun = Runnable {
                presenter.handleRequestPermissionsResult(requestCode, permissions, grantResults)
            }
        } else {
            presenter.handleRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onResume() {
        super.onResume()
        val r = pendingPermissionRun
        if (r != null) {
            // Cleared before running, so the result is handled once even if run() leads to another
            // onResume.
            pendingPermissionRun = null
            r.run()
        }
    }

    override fun onSaveInstanceState(bundle: Bundle) {
        super.onSaveInstanceState(bundle)
        // Keys must match the ones onCreate reads; flag C is written here as well.
        bundle.putBoolean(KEY_STATE_FLAG_A, settings.isSaved())
        bundle.putBoolean(KEY_STATE_FLAG_B, settings.isOpenedExternally())
        bundle.putBoolean(KEY_STATE_FLAG_C, settings.isImageLoaded())
        bundle.putBoolean(KEY_STATE_FLAG_D, settings.isFullscreen())
        bundle.putParcelable(
            KEY_STATE_BUNDLE_A,
            settings.getResultUri()
        )
        bundle.putParcelable(
            KEY_STATE_BUNDLE_B,
            settings.getCameraImageUri()
        )
    }

    override fun onUserInteraction() {
        super.onUserInteraction()
        // Wall-clock time, to match the System.currentTimeMillis comparison in the autosave loop.
        lastInteractionTime =
            System.currentTimeMillis()
        userActive = true
    }

    // Auto-saves once per second after two idle seconds or sixty ticks, if the user has interacted
    fun notifyListeners() {
        // Runs on Dispatchers.Default, so presenter.autoSave runs off the main thread. For
        // example, a tap at t=0 sets userActive, and the first tick at least 2 s later with no new
        // input saves and clears both flags. Under constant input, 60 ticks force a save. Because
        // the counter keeps rising while userActive is false, the first tick after a long idle
        // spell can save at once.
        autoSaveJob = CoroutineScope(Dispatchers.Default).launch {
            delay(1000L)
            while (true) {
                addToIdle(1)
                if ((System.currentTimeMillis() - lastInteractionTime >= 2000L || idleCounter >= 60) &&
                    userActive
                ) {
                    presenter.autoSave()
                    idleCounter = 0
                    userActive = false
                }
                delay(1000L)
            }
        }
    }

    fun ensureRetainedFragment() {
        // A fragment found by tag means the activity is being recreated and its drawing state can
        // be reused.
        val mFragment: Fragment? = supportFragmentManager.findFragmentByTag(KEY_RETAINED_FRAGMENT)
        if (mFragment != null) {
            this.mRetainedFragment = mFragment as RetainedFragment
        }
        // The isInitialized check covers both a fresh start and a missing fragment; commit is
        // asynchronous, so the new fragment is added after this returns.
        if (!this::mRetainedFragment.isInitialized) {
            this.mRetainedFragment = RetainedFragment()
            val fragmentTransaction = supportFragmentManager.beginTransaction()
            fragmentTransaction.add(this.mRetainedFragment, KEY_RETAINED_FRAGMENT)
            fragmentTransaction.commit()
        }
    }

    fun setupToolButtons(toolsPresenter: ToolButtonsHolder) {
        // Tool types with no button in this layout are skipped.
        for (tool in ToolType.values()) {
            val view = toolsPresenter.getLayout().findViewById<View>(tool.getToolButtonId()) ?: continue
            view.setOnClickListener { presenter.prepareToolClick(tool) }
        }
    }

    fun buildCachePath(): String {
        // Absolute path of a file inside the app cache directory, passed to saveAndFinish.
        return File(cacheDir, StringDecoder.decode("")).absolutePath
    }

    override fun onPermissions(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Calls the framework handler directly, bypassing this class's override, so the result is
        // not sent back to the presenter.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun toUri(tempFile: File): Uri {
        return Uri.fromFile(tempFile)
    }

    fun saveBitmapToCache() {
        // Returns without writing when the presenter has no bitmap.
        val bitmap = presenter.getCurrentBitmap() ?: return
        val file = File(cacheDir, StringDecoder.decode(""))
        // JPEG at quality 85 replaces any existing file, and use closes the stream even if
        // compress throws.
        FileOutputStream(file).use { out ->
            bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out)
            out.flush()
        }
    }

    fun setBrushSize(i: Int) {
        // The preview is redrawn even when no tool is active and the width change is skipped.
        toolHolder.getResult()?.changeStrokeWidth(i)
        canvasView.invalidate()
    }

    fun setupTopBarListeners(navigationPresenter: TopBarHolder) {
        navigationPresenter.getButtonA().setOnClickListener { presenter.undo() }
        navigationPresenter.getButtonB().setOnClickListener { presenter.redo() }

        // Button C finishes the current tool: a shape tool is first set to guided and then
        // finishes drawing, a transform tool confirms, and any other tool finishes drawing.
        navigationPresenter.getButtonC().setOnClickListener {
            val name = toolHolder.getResult()?.getKind()?.name
            if (name.equals(ToolType.SHAPE.name)) {
                (toolHolder.getResult() as ShapeTool).setGuided(true)
                (toolHolder.getResult() as ShapeBaseTool?)?.finishDrawing()
            } else {
                val isTransform = toolHolder.getResult()?.getKind()?.name.equals(ToolType.TRANSFORM.kind.name)
                val toolReference = toolHolder.getResult()
                if (isTransform) {
                    (toolReference as TransformTool?)?.onConfirm()
                } else {
                    (toolReference as ShapeBaseTool?)?.finishDrawing()
                }
            }
        }

        navigationPresenter.getButtonD().setOnClickListener {
            (toolHolder.getResult() as? StrokeTool)?.commitMove()
        }

        // Gives StrokeTool static access to the top bar holder.
        StrokeTool.setPanel(navigationPresenter)
    }

    override fun setupToolbar(z: Boolean) {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        // Uses a custom overflow icon and hides the title; the up arrow, drawn with the back icon,
        // reaches onOptionsItemSelected as android.R.id.home.
        toolbar.setOverflowIcon(androidx.core.content.ContextCompat.getDrawable(this, R.drawable.ic_overflow))
        setSupportActionBar(toolbar)
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false)
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setHomeButtonEnabled(true)
            actionBar.setDisplayShowHomeEnabled(false)
            actionBar.setHomeAsUpIndicator(R.drawable.ic_back)
        }
    }

    /**
     * Keeps the brush size at 1 or more; for example progress 0 moves the bar back to 1 and
     * applies size 1.
     */
    inner class BrushSizeChangeListener : SeekBar.OnSeekBarChangeListener {

        override fun onProgressChanged(
            seekBar: SeekBar,
            progress: Int,
            fromUser: Boolean
        ) {
            var size = progress
            if (size < 1) {
                // Moving the bar fires this listener again with 1, which applies the same size.
                seekBar.progress = 1
                size = 1
            }

            setBrushSize(size)
            canvasView.invalidate()
        }

        override fun onStartTrackingTouch(p0: SeekBar) {}

        override fun onStopTrackingTouch(p0: SeekBar) {}
    }

    /**
     * Keys are read through StringDecoder when the class is initialized; the state keys pair
     * onSaveInstanceState with onCreate, and the extra keys are read from the launching intent.
     */
    companion object {
        init {
            StringDecoder.decode("")
        }

        @JvmField
        val KEY_STATE_FLAG_A: String = StringDecoder.decode("")
        @JvmField
        val KEY_STATE_FLAG_B: String = StringDecoder.decode("")
        @JvmField
        val KEY_STATE_FLAG_C: String = StringDecoder.decode("")
        @JvmField
        val KEY_STATE_FLAG_D: String = StringDecoder.decode("")
        @JvmField
        val KEY_STATE_BUNDLE_A: String = StringDecoder.decode("")
        @JvmField
        val KEY_STATE_BUNDLE_B: String = StringDecoder.decode("")
        @JvmField
        val KEY_RETAINED_FRAGMENT: String = StringDecoder.decode("")

        init {
            StringDecoder.decode("")
            StringDecoder.decode("")
        }

        @JvmField
        val KEY_STARTED_WITH_FLAG: String = StringDecoder.decode("")
        @JvmField
        val EXTRA_INITIAL_IMAGE_PATH: String = StringDecoder.decode("")
        @JvmField
        val EXTRA_INITIAL_TITLE: String = StringDecoder.decode("")
        @JvmField
        val EXTRA_EXTRA_PATH: String = StringDecoder.decode("")
    }
}
