/*
 * Runs the launcher's home screen: a row of shortcut apps ending in an add tile, menu tiles that
 * open content screens, a status bar with clock, network and USB icons, and an optional background
 * image chosen by the user. App lists arrive by two paths. HomeNotifier sends typed messages to
 * update(), and HomeAppManager's change callback calls onChanged(). Both replace the adapter's
 * items and post a ChildBackgroundTask to the recycler view. A main-looper handler carries the
 * minute clock tick and a delayed LoadStorageTask; it is stopped on pause, cleared when the view
 * is destroyed and dropped in onDestroy. The shortcut adapter must be built in initData before
 * initViews or any change callback uses it.
 */
package app.home.ui

import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Outline
import android.graphics.Point
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.TextView
import app.base.BaseFragment
import app.data.ContentType
import app.data.DebugLog
import app.data.HomeAppManager
import app.data.HomeNotifier
import app.data.ImageLoadHelper
import app.data.SpUtils
import app.data.ViewBindingHolder
import c.d.a.a.ContentHomeBinding
import app.screen.adapter.HomeAppAdapter
import com.aby.mboxlauncher.rk.R
import com.zenvarel.mboxlauncher.data.BaseObservableData
import com.zenvarel.mboxlauncher.data.UsbData
import com.zenvarel.mboxlauncher.ui.SecondScreenActivity
import com.zenvarel.mboxlauncher.ui.widgets.CustomView
import com.zenvarel.mboxlauncher.utils.HomeLinearLayoutManager
import java.io.File
import java.util.Calendar
import java.util.Collections
import java.util.Locale
import java.util.Observable
import java.util.Observer
import kotlin.math.roundToInt

/**
 * One object serves as the notifier observer, the focus and click listener for the menu tiles, and
 * the HomeAppManager change listener.
 */
class HomeFragment : BaseFragment(), Observer, View.OnFocusChangeListener, View.OnClickListener,
    HomeAppManager.ChangeListener {
    // Message 3 refreshes the clock; it is re-posted every minute by updateClock()
    private var handler: Handler? = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (msg.what != 3) {
                return
            }

            updateClock()
        }
    }

    /**
     * The binding is built from requireView(), so the first read of binding needs the fragment's
     * view to exist.
     */
    private val bindingDelegate = ViewBindingHolder {
        ContentHomeBinding.bind(requireView())
    }

    /**
     * This is the overlay shown over the home layout, if any; ShortcutSaveListener sets it back to
     * null when the overlay is dismissed.
     */
    @JvmField
    var customView: CustomView? = null

    override fun getLayoutId() = R.layout.fragment_home

    override fun initData() {
        HomeNotifier.addObserver(this)
        // The adapter starts empty; onChanged or a type-2 notifier message fills it later.
        shortcutAdapter = HomeAppAdapter(ContentType.HOME, ArrayList())
        val inflate = LayoutInflater.from(requireContext()).inflate(
            R.layout.item_home_bottom,
            binding.recyclerView,
            false
        )
        val imageView = inflate.findViewById<ImageView>(R.id.iv)!!
        imageView.setBackgroundResource(R.drawable.item_child_6)
        ImageLoadHelper.loadIconInto(imageView, R.drawable.item_img_add)
        // The add tile is added as a footer, not into data, so the list replacements in onChanged
        // and update leave it at the end.
        shortcutAdapter.addFooterView(inflate)
        inflate.setOnClickListener(AddWidgetClickListener(this))
        inflate.onFocusChangeListener = ItemFocusListener.instance
        inflate.setOnKeyListener(DownwardKeyListener.instance)
        binding.recyclerView.adapter = shortcutAdapter
        binding.recyclerView.layoutManager = HomeLinearLayoutManager(requireContext())
    }

    override fun initViews() {
        // This reads the lateinit shortcutAdapter, so initData must already have run or this
        // throws.
        shortcutAdapter.setOnItemClickListener(AppItemClickListener(this))
        val layoutVideo = binding.layoutMenu.layoutVideo
        val layoutRecommend = binding.layoutMenu.layoutRecommend
        val layoutMusic = binding.layoutMenu.layoutMusic
        val layoutLocal = binding.layoutMenu.layoutLocal
        val layoutApp = binding.layoutMenu.layoutApp
        layoutVideo.onFocusChangeListener = this
        layoutRecommend.onFocusChangeListener = this
        layoutMusic.onFocusChangeListener = this
        layoutLocal.onFocusChangeListener = this
        layoutApp.onFocusChangeListener = this
        layoutVideo.setOnClickListener(this)
        layoutRecommend.setOnClickListener(this)
        layoutMusic.setOnClickListener(this)
        layoutLocal.setOnClickListener(this)
        layoutApp.setOnClickListener(this)

        val layoutSetting = binding.layoutMenu.layoutSetting
        layoutSetting.onFocusChangeListener = this
        // Settings gets the shared focus effect but its own click listener, so onClick never
        // handles it.
        layoutSetting.setOnClickListener(SettingsOpenClickListener(this))

        layoutVideo.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // The listener removes itself, so the storage task is scheduled only once,
                    // after the first layout has given the tile its size.
                    layoutVideo.viewTreeObserver.removeOnGlobalLayoutListener(this)

                    // If onDestroy has already nulled the handler, nothing is posted. A task still
                    // waiting is cleared in onDestroyView.
                    handler?.postDelayed(LoadStorageTask(layoutVideo, this@HomeFragment), 500)
                }
            })

    }

    override fun initListeners() {
        val spUtils = SpUtils.getInstance()
        val bgSavePath = spUtils.prefs.getString("BG_SAVE_PATH", "")
        // An empty saved path means no custom background, so the layout keeps its own.
        if (!TextUtils.isEmpty(bgSavePath)) {
            val file = File(bgSavePath)
            if (file.exists()) {
                val requireActivity = requireActivity()
                val options = BitmapFactory.Options()
                // This first decode pass reads only the image size and allocates no pixels.
                options.inJustDecodeBounds = true
                BitmapFactory.decodeFile(bgSavePath, options)
                val bitmapWidth = options.outWidth
                val bitmapHeight = options.outHeight
                val pointSize = Point()
                requireActivity.display?.getRealSize(pointSize)
                val screenWidth = pointSize.x
                val screenHeight = pointSize.y
                options.inSampleSize = 1
                // Downsample large backgrounds to roughly the screen size
                if (bitmapWidth > screenWidth || bitmapHeight > screenHeight) {
                    options.inSampleSize = bitmapWidth / screenWidth
                    val heightScale = (bitmapHeight / screenHeight.toFloat()).roundToInt()
                    val widthScale = (bitmapWidth / screenWidth.toFloat()).roundToInt()
                    // The smaller of the two rounded ratios is used. A 3840x2160 image on a
                    // 1920x1080 screen gives 2 and 2, so 2. A 4000x1000 image gives a width ratio
                    // of 2.08, rounded to 2, and a height ratio of 0.93, rounded to 1, so 1.
                    options.inSampleSize = if (heightScale < widthScale) heightScale else widthScale
                }
                options.inJustDecodeBounds = false
                val bitmap = BitmapFactory.decodeFile(bgSavePath, options)
                val drawable = BitmapDrawable(resources, bitmap)
                binding.layoutMain.background = drawable
            }
        }
        // The config must be loaded before isWeTv is checked; onClick also reads it through
        // localConfig.
        HomeAppManager.loadLocalConfig()
        if (HomeAppManager.isWeTv()) {
            DebugLog.logInfo("is Wetv Theme")
            binding.layoutMenu.ivLogo.setImageResource(R.drawable.ic_wetv)
            binding.layoutMenu.logoExtra.visibility = View.GONE
        }
    }

    val binding by bindingDelegate

    val mainLayout: ViewGroup
        get() = this.binding.layoutMain

    @SuppressLint("SetTextI18n")
    fun updateClock() {
        val time: TextView = binding.layoutState.tvTime
        val context: Context = this.requireContext()
        val calendar = Calendar.getInstance()
        val hour = calendar[Calendar.HOUR_OF_DAY]
        val minute = calendar[Calendar.MINUTE]
        // In 12-hour mode, hours above 12 drop by 12 and every part is zero-padded to two digits.
        // For 15:07 this gives "03:07", and in 24-hour mode "15:07".
        val timeString =
            (if (DateFormat.is24HourFormat(context) || hour <= 12) if (hour < 10) "0$hour" else hour.toString() + "" else (hour - 12).let {
                if (it < 10) "0$it" else it.toString() + ""
            }) + ":" + if (minute < 10) "0$minute" else minute.toString() + ""
        time.text = timeString
        val date: TextView = binding.layoutState.tvDate
        val calendar2 = Calendar.getInstance()
        val month = calendar2[Calendar.MONTH]
        val day = calendar2[Calendar.DAY_OF_MONTH].toString()
        // DAY_OF_WEEK counts from 1 (Sunday), so it is shifted to a zero-based index. MONTH is
        // already zero-based and indexes the month array directly.
        val weekStr = context.resources.getStringArray(R.array.week)[calendar2[Calendar.DAY_OF_WEEK] - 1]
        val monthStr = context.resources.getStringArray(R.array.month)[month]
        // Chinese appends the str_day resource after the day number. Other languages show "week,
        // month day".
        if (Locale.getDefault().language == "zh") {
            date.text =
                weekStr + ", " + monthStr + " " + day + context.resources.getString(R.string.str_day)
        } else {
            date.text = "$weekStr, $monthStr $day"
        }
        // Any pending tick is removed first, so only one is ever queued. Once onDestroy nulls the
        // handler, no new tick is scheduled.
        handler?.let {
            it.removeMessages(3)
            it.sendEmptyMessageDelayed(3, 60000)
        }
    }

    fun updateNetworkIcon() {
        val context = this.requireContext()
        // A connected Ethernet link takes priority over Wi-Fi.
        val networkInfo = (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).getNetworkInfo(
            ConnectivityManager.TYPE_ETHERNET
        )
        val drawableResource = if (networkInfo == null || !networkInfo.isConnected) {
            val networkInfo2 = (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).getNetworkInfo(
                ConnectivityManager.TYPE_WIFI
            )
            val wifiLevel = if (networkInfo2 != null && networkInfo2.isConnected) {
                val wifiManager = context.getSystemService(Context.WIFI_SERVICE) as WifiManager
                // Signal levels 0..3 map to wifi2..wifi5. A missing or disconnected Wi-Fi gives -1,
                // which shows wifi1.
                WifiManager.calculateSignalLevel(
                    wifiManager.connectionInfo.rssi,
                    4
                )
            } else {
                -1
            }
            when (wifiLevel) {
                0 -> R.drawable.wifi2
                1 -> R.drawable.wifi3
                2 -> R.drawable.wifi4
                3 -> R.drawable.wifi5
                else -> R.drawable.wifi1
            }
        } else {
            R.drawable.img_status_ethernet
        }

        // The same imgWifi view shows the Ethernet icon when Ethernet is up.
        binding.layoutState.imgWifi.setImageDrawable(context.resources.getDrawable(drawableResource))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        DebugLog.logWarn("homef onDestroyView")
        // This stops notifier calls into update(), which reads the binding of a view that no
        // longer exists.
        HomeNotifier.deleteObserver(this)
        // This drops the pending clock tick and any LoadStorageTask not yet run, since both were
        // posted for the old view.
        handler?.removeCallbacksAndMessages(null)
        System.gc()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Kept until here, so a view made again from the back stack still gets its clock ticks.
        handler = null
    }

    override fun onPause() {
        super.onPause()
        handler?.let {
            // Ticks stop while paused. onResume's updateClock redraws the time at once and
            // schedules the next tick.
            it.removeMessages(3)
        }
    }

    override fun onChanged() {
        val homeApps = HomeAppManager.loadAppsForType(ContentType.HOME)
        // A null or empty result leaves the current list as it is. Otherwise it replaces the list.
        if (homeApps == null || homeApps.isEmpty()) {
            return
        }
        // The items are swapped inside the adapter's own list, so the footer and the adapter
        // instance stay the same.
        shortcutAdapter.data.clear()
        shortcutAdapter.data.addAll(homeApps)
        shortcutAdapter.notifyDataSetChanged()
        // Posting runs the task on a later turn of the main loop, after this refresh call has
        // returned.
        binding.recyclerView.post(ChildBackgroundTask(binding.recyclerView, this))
    }

    /**
     * This is assigned in initData. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var shortcutAdapter: HomeAppAdapter
    override fun onResume() {
        super.onResume()
        updateClock()
    }

    override fun onClick(v: View) {
        var intent: Intent?
        val mode: ContentType = when (v.id) {
            R.id.layout_video -> ContentType.VIDEO
            R.id.layout_app -> ContentType.APP
            R.id.layout_local -> {
                val config = HomeAppManager.localConfig
                // When the config's isWeTv is positive, the local tile opens a fixed external
                // activity instead of SecondScreenActivity. If the launch fails, a toast is shown.
                if (config != null && config.isWeTv > 0) {
                    intent = Intent()
                    val name =
                        ComponentName.unflattenFromString("com.ktcp.osvideo/com.ktcp.video.activity.MainActivity")
                    intent.component = name
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    try {
                        this.startActivity(intent)
                    } catch (e: Exception) {
                        this.showToast(R.string.open_app_failed)
                    }
                    return
                }
                ContentType.LOCAL
            }
            R.id.layout_music -> ContentType.MUSIC
            R.id.layout_recommend -> ContentType.RECOMMEND
            else -> return
        }
        intent = Intent(this.requireContext(), SecondScreenActivity::class.java)
        // The chosen ContentType is sent to SecondScreenActivity as the "mode" extra.
        intent.putExtra("mode", mode)
        this.requireContext().startActivity(intent)
    }

    /**
     * Focus grows a ViewGroup tile to 1.07x about its centre. It also
     * adds a rounded 20 px outline and elevation for a shadow. Losing focus undoes this for any
     * view.
     */
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (hasFocus) {
            if (v is ViewGroup) {
                val rect = Rect()
                v.getGlobalVisibleRect(rect)
                v.outlineProvider = object : ViewOutlineProvider() {
                    override fun getOutline(view: View, outline: Outline) {
                        val w = view.width.toFloat()
                        val h = view.height.toFloat()
                        outline.setRoundRect(
                            (0.0f * w / 2.0f).toInt(),
                            (0.0f * h / 2.0f).toInt(),
                            (1.0f * w).toInt(),
                            (1.0f * h).toInt(),
                            20.0f
                        )
                        outline.setAlpha(1.0f)
                    }
                }
                v.setElevation(10.0f)
                v.setTranslationZ(4.0f)
                val animation = ScaleAnimation(1.0f, 1.07f, 1.0f, 1.07f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
                // The growing tile draws above its neighbours.
                animation.setZAdjustment(Animation.ZORDER_TOP)
                // fillAfter holds the tile at 1.07x after the 70 ms grow. The shrink animation
                // starts from 1.07x and has no fillAfter, so the view ends at its normal size.
                animation.fillAfter = true
                animation.duration = 70L
                v.startAnimation(animation)
            }
        } else {
            // The reset runs for any view, including ones that never grew.
            v.elevation = 0.0f
            v.translationZ = 0f
            v.outlineProvider = null
            val animation = ScaleAnimation(1.07f, 1.0f, 1.07f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
            animation.setZAdjustment(Animation.ZORDER_NORMAL)
            animation.duration = 70L
            v.startAnimation(animation)
        }
    }

    override fun update(o: Observable, arg: Any?) {
        if(arg is BaseObservableData) {
            val data = arg
            // Type 13 carries USB attach state and type 2 asks for a shortcut list refresh. Every
            // other type is ignored.
            when (data.type) {
                13 -> if (data.data is UsbData) {
                    val usbData = data.data as UsbData?
                    binding.layoutState.imgUsb.visibility =
                        if (usbData!!.isAttatch) View.VISIBLE else View.GONE
                }
                2 -> {
                    val homeApps = HomeAppManager.loadAppsForType(ContentType.HOME)
                    // For type 2 the payload is a Boolean that decides whether the apps are sorted
                    // by their natural order before display.
                    val shouldSort = data.data as Boolean
                    if (shouldSort) {
                        Collections.sort(homeApps)
                    }
                    shortcutAdapter.data.clear()
                    shortcutAdapter.data.addAll(homeApps!!)
                    shortcutAdapter.notifyDataSetChanged()
                    binding.recyclerView.post(ChildBackgroundTask(binding.recyclerView, this))
                }
                else -> {}
            }
        }
    }

    companion object
}
