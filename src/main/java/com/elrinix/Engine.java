/*
 * Static hub that holds the game's process-wide runtime state and wires Android lifecycle
 * callbacks to it. onApplicationCreate must run first: it reads package meta-data, picks the SDK
 * feature wrapper and market wrapper, and loads the preferences and parameters. onActivityCreate
 * then uses them to build the surface view, renderer and loop threads. Surface callbacks and Quit
 * only set bits in render_flags and action_flags; the loop threads consume those bits to drive the
 * renderer lifecycle. Once both loop flags are false, syncQuit tears down and exits the process.
 * Touch input is scaled to virtual coordinates on the UI thread, queued, and dispatched on each
 * action tick.
 */
package com.elrinix;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.Typeface;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.elrinix.arrays.Queue;
import com.elrinix.counters.FPSCounter;
import com.elrinix.features.FeatureWrapper;
import com.elrinix.features.FeatureWrapper01;
import com.elrinix.features.FeatureWrapper04;
import com.elrinix.features.FeatureWrapper05;
import com.elrinix.features.FeatureWrapper11;
import com.elrinix.features.FeatureWrapper18;
import com.elrinix.features.FeatureWrapper19;
import com.elrinix.interfaces.ITouchable;
import com.elrinix.node.Scene;
import com.elrinix.tracker.GoogleAnalytics;
import com.elrinix.utils.ArrayUtils;
import com.elrinix.utils.ViewUtils;
import com.jalreto.mmusia.MMUSIA;
import com.jalreto.mmusia.activities.MMUSIAMoreGamesActivity;
import com.unity3d.ads.android.IUnityAdsListener;
import com.unity3d.ads.android.UnityAds;

import java.lang.reflect.Field;
import java.util.Locale;

public final class Engine {
    public static final boolean DISPLAY_KEEPSCREENON = true;
    public static final boolean DEFAULT_FIXED_SCREEN_SIZE = false;
    public static final int DISPLAY_HEIGHT = 480;
    public static final int DISPLAY_WIDTH = 320;
    public static final int PIXEL_FORMAT_888 = 1;
    public static final int PIXEL_FORMAT_565 = 2;
    public static final int DEFAULT_TEXT_COLOR = 0xFF000000;
    public static final float DEFAULT_TEXT_SIZE = 20;
    public static final int DEFAULT_RENDER_RATE = 1;
    public static final int COLOR_MODE_LOW = 0;
    public static final int COLOR_MODE_HIGH = 1;
    public static final int DEFAULT_ACTION_RATE = 1;
    public static final boolean COUNTER_ACTION_ENABLED = false;
    public static final boolean COUNTER_RENDER_ENABLED = false;
    public static final int DEFAULT_TOUCH_DELAY = 16;
    /**
     * setAppOrientation passes these values unchanged to setRequestedOrientation, so each must
     * equal the platform's screen-orientation code of the same meaning; ORIENTATION_NOTSET is the
     * one value that is not passed.
     */
    public static final int ORIENTATION_NOTSET = -1;
    public static final int ORIENTATION_LANDSCAPE = 0;
    public static final int ORIENTATION_PORTRAIT = 1;
    public static final int ORIENTATION_SENSOR = 4;
    public static final int ORIENTATION_PORTRAIT_SENSOR = 7;
    public static final int ORIENTATION_LANDSCAPE_SENSOR = 6;
    public static final int ORIENTATION_LANDSCAPE_REVERSE = 8;
    public static final int ORIENTATION_PORTRAIT_REVERSE = 9;
    public static final int MAX_TOUCHLISTENERS = 256;
    public static final int MAX_TOUCHQUEUE_LENGTH = 20;
    public static final String PACK_NAME = "";
    public static final float DEFAULT_MULTIPLIER = 1;
    public static final int PACK_NO_ENTRY = -1;
    public static final int ENGINE_MODE_BALANCED = 0;
    public static final int ENGINE_MODE_TEMPORAL = 1;
    public static final int ATLAS_WIDTH = 1024;
    public static final int ATLAS_HEIGHT = 512;
    public static final boolean VIBRATE_ENABLED = true;
    public static final boolean MUSIC_ENABLED = true;
    public static final int MUSIC_STREAM = AudioManager.STREAM_MUSIC;
    public static final boolean MUSIC_LOOPING = true;
    public static final int MUSIC_VOLUME = 2;
    public static final boolean SFX_ENABLED = true;
    public static final int SFX_STREAM = AudioManager.STREAM_MUSIC;
    public static final int SFX_QUALITY = 100;
    public static final int SFX_CHANNELS = 3;
    public static final int SFX_VOLUME = 15;
    public static final int RENDERER_CANVAS = 0;
    public static final int RENDERER_OPENGL = 1;
    public static final String PREF_FIRST_USE = "PrefFirstUse";
    public static final String PREF_VIB_ENABLED = "PrefVibEnabled";
    public static final String PREF_MUS_VOLUME = "PrefMusVolume";
    public static final String PREF_MUS_ENABLED = "PrefMusEnabled";
    public static final String PREF_SFX_VOLUME = "PrefSfxVolume";
    public static final String PREF_SFX_ENABLED = "PrefSfxEnabled";
    public static boolean rendererAntialiasing = false;
    /**
     * Bits in render_flags. onSurfaceCreated and onSurfaceDestroyed keep the two surface bits
     * mutually exclusive, and the loop thread clears each bit once it has made the matching
     * renderer call.
     */
    protected static final int FLAG_SURFACE_INIT = 0x4;   // reset to 0
    protected static final int FLAG_SURFACE_FREE = 0x10;  // reset to 0
    protected static final int FLAG_RENDERER_INIT = 0x1;  // once
    protected static final int FLAG_RENDERER_FREE = 0x2;  // once
    /**
     * Bit in action_flags, a separate word from render_flags, so sharing the value 0x1 with
     * FLAG_RENDERER_INIT causes no clash.
     */
    protected static final int FLAG_ACTION_QUIT = 0x1;  // once
    protected static final int FLAG_SURFACE_READY = 0x8;  // when surface changed size
    protected static final int FLAG_QUIT = 0x20;
    /**
     * Longest wait, in milliseconds, that one loop thread spends on the other's monitor; a missed
     * notifyAll therefore delays a cycle by at most this long rather than blocking it
     * indefinitely.
     */
    private static final long WAIT_TIMEOUT = 3000;
    /**
     * Message codes read from msg.what in handleMessage.
     */
    protected static final int EVENT_SHOW_ADS = 0x10000;
    protected static final int EVENT_HIDE_ADS = 0x11000;
    
    protected static final int EVENT_CALL = 0x20000;
    
    protected static boolean metaiDTGV;
    protected static boolean metaNoFullScreen;
    protected static String metaMarket;
    protected static boolean rendering;
    protected static Renderer renderer;
    protected static Parameters parameters;
    protected static Application application;
    /**
     * Key state indexed by key code 0..255: 0xff while held, 0 after release. onKeyEvent writes it
     * on the UI thread and getKeyState reads it.
     */
    protected static byte[] keys;
    protected static boolean sfxEnabled;
    protected static int sfxVolume;
    protected static int pixelFormat;
    protected static SoundPoolIf soundPool;
    /**
     * Filled by onTouchEvent on the UI thread and drained by processTouchEvents on the action or
     * temporal thread.
     */
    protected static Queue<TouchEvent> touchQueue;
    protected static ITouchable[] touchListeners;
    protected static int touchDelay;
    /**
     * Number of used slots in touchListeners; processTouchEvents resets it to 0 after each
     * dispatch, so it counts registrations since the last dispatch.
     */
    protected static int totalListeners;
    protected static int touchLastX;
    protected static int touchLastY;
    protected static int engineMode;
    /**
     * True while the action or render thread is inside its cycle; the other thread waits on the
     * matching monitor while the flag is set.
     */
    protected static boolean doAction;
    protected static boolean doRender;
    protected static long tick;
    protected static boolean paused;
    protected static long lastFrameTime;
    /**
     * Render lifecycle request bits set by the surface callbacks and Quit, and consumed by
     * whichever thread owns the renderer.
     */
    protected static int render_flags;
    protected static boolean renderLoop;
    protected static boolean actionLoop;
    protected static long actionCurTime;
    protected static long actionNextTime;
    protected static FPSCounter actionCounter;
    protected static FPSCounter renderCounter;
    /**
     * time is the interval between cycles in milliseconds; pauseTime is the sleep used while
     * paused or not rendering.
     */
    protected static CycleRate actionRate;
    protected static CycleRate renderRate;
    protected static long actionDeltaTime;
    protected static long renderDeltaTime;
    protected static long renderCurTime;
    protected static long renderNextTime;
    protected static SurfaceView surfaceView;
    protected static SurfaceHolder surfaceHolder;
    protected static Activity activity;
    protected static RelativeLayout layout;
    protected static Object actionSync;
    protected static Object renderSync;
    /**
     * Generated R nested classes found by name in onApplicationCreate; each is null when the class
     * does not exist.
     */
    protected static Class<?> Rstring;
    protected static Class<?> Rdrawable;
    protected static Class<?> Rlayout;
    protected static Class<?> Rid;
    protected static String packageName;
    protected static int versionCode;
    protected static String versionName;
    protected static int androidSDKVersion;
    protected static AudioManager audioManager;
    protected static Pack packDefault;
    protected static Pack pack;
    protected static MessageHandler handler;
    protected static int colorMode;
    protected static Scene scene;
    protected static int virtualWidth;
    protected static int virtualHeight;
    protected static int screenWidth;
    protected static int screenHeight;
    /**
     * mulRatio maps screen pixels to virtual units and divRatio maps back; UpdateRatio sets both
     * pairs. For a 640x960 screen and a 320x480 virtual size, mulRatioX is 0.5 and divRatioX is 2.
     */
    protected static float mulRatioX;
    protected static float mulRatioY;
    protected static float divRatioX;
    protected static float divRatioY;
    protected static float multiplier;
    protected static boolean hideActionBar;
    protected static float screenDensity;
    protected static WindowManager windowManager;
    protected static int forceReload = -1;
    protected static SensorManager sensorManager;
    protected static SharedPreferences preferences;
    protected static boolean firstUse;
    protected static boolean vibrateEnabled;
    protected static Vibrator vibrator;
    protected static Tracker tracker;
    protected static String trackerRootPage;
    protected static boolean musicEnabled;
    protected static float musicVolume;
    protected static ErrorReporter reporter;
    protected static int rendererType;
    protected static float textSize;
    protected static Typeface typeface;
    protected static String hash;
    protected static boolean isDebuggable;
    protected static DebugToolReceiver debugToolReceiver;
    protected static String sourceDir;
    protected static boolean isAmazon;
    protected static MarketWrapper marketWrapper;
    protected static FeatureWrapper featureWrapper;
    protected static ThreadAction actionThread;
    protected static ThreadRender renderThread;
    protected static ThreadTemporal temporalThread;
    protected static int action_flags;
    protected static long frameTime;

    /**
     * Throws so that no instance can exist even through reflection; every member is static.
     */
    private Engine() {
        throw new RuntimeException("Y");
    }
    
    /**
     * Class.forName also initializes the class, so AsyncTask's static setup runs on the thread
     * that calls this, here the one running onApplicationCreate. Any failure is ignored.
     */
    protected static final void loadAsyncTask() {
    	try {
    		Class.forName("android.os.AsyncTask");
    	}
    	catch(Exception e) {}    	
    }

    /**
     * Runs before any activity exists and fills the fields that onActivityCreate, the loop threads
     * and the preference helpers depend on, so the order of its steps matters. packageName must be
     * set before the R classes are looked up. parameters and preferences must be loaded before the
     * touch queue, the settings and the tracker are set up.
     */
    protected static final void onApplicationCreate(Application app) {
    	Engine.loadAsyncTask();
        application = app;
        packageName = app.getPackageName();
        // VERSION.SDK is a string; Integer.valueOf parses it, and a non-numeric value would throw
        // out of this method.
        androidSDKVersion = Integer.valueOf(android.os.Build.VERSION.SDK);
        PackageManager pm = app.getPackageManager();
        try {
            Engine.versionName = pm.getPackageInfo(packageName, 0).versionName;
            Engine.versionCode = pm.getPackageInfo(packageName, 0).versionCode;
            // Meta-data may be absent, so each read is guarded; Bundle.getBoolean and getString
            // return false and null for missing keys.
            ApplicationInfo ai = pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            isDebuggable = (0 != (ai.flags & ApplicationInfo.FLAG_DEBUGGABLE));
            metaMarket = ai.metaData != null ? ai.metaData.getString("market"): null;
            metaiDTGV = ai.metaData != null ? ai.metaData.getBoolean("iDTGV"): false;
            metaNoFullScreen = ai.metaData != null ? ai.metaData.getBoolean("NOFULLSCREEN"): false;
            Engine.sourceDir = ai.sourceDir;
        } catch (PackageManager.NameNotFoundException e) {
            Engine.versionName = "";
            Engine.versionCode = 0;
        }
        
        // getRClass yields null when a generated class is missing; the getR* lookups then fail
        // inside their try and return 0.
        Rstring = getRClass("string");
        Rdrawable = getRClass("drawable");
        Rlayout = getRClass("layout");
        Rid = getRClass("id");
        
        // The first threshold the SDK level meets picks the wrapper: level 16 gets
        // FeatureWrapper11, level 4 gets FeatureWrapper04, and anything below 4 gets
        // FeatureWrapper01.
        if (Engine.androidSDKVersion>=19) {
            Engine.featureWrapper = new FeatureWrapper19();
        }
        else if (Engine.androidSDKVersion>=18) {
            Engine.featureWrapper = new FeatureWrapper18();
        }
        else if (Engine.androidSDKVersion>=11) {
            Engine.featureWrapper = new FeatureWrapper11();
        } else if (Engine.androidSDKVersion>=5) {
            Engine.featureWrapper = new FeatureWrapper05();
        } else if (Engine.androidSDKVersion>=4) {
            Engine.featureWrapper = new FeatureWrapper04();
        } else {
            Engine.featureWrapper = new FeatureWrapper01();
        }
        
        // Only an exact, case-sensitive match of the market meta-data sets isAmazon; null or any
        // other value falls through to MarketGooglePlay.
        if ("Amazon".equals(Engine.metaMarket)) {
            Engine.isAmazon = true;
            Engine.marketWrapper = new MarketAmazon();
        } else {
            Engine.isAmazon = false;
            Engine.marketWrapper = new MarketGooglePlay();
        }
        Engine.preferences = PreferenceManager.getDefaultSharedPreferences(app);
        Engine.parameters = app.getParameters();
        Engine.audioManager = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        Engine.windowManager = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        Engine.vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
        Engine.sensorManager = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        // hash is computed only when backtracking is enabled; otherwise getFootprint returns null.
        if (parameters.getBacktrackEnable()) {
        	Engine.hash = ArrayUtils.md5(sourceDir);
        }
        // The queue and the listener array are sized once here from parameters and are not resized
        // later.
        Engine.totalListeners = 0;
        Engine.touchDelay = parameters.getTouchDelay();
        Engine.touchQueue = new Queue<TouchEvent>(parameters.getMaxTouchQueueLength());
        Engine.touchListeners = new ITouchable[parameters.getMaxTouchListeners()];
        // Stored preferences take precedence; the parameter values act only as defaults for keys
        // that have never been written.
        Engine.firstUse = getPrefBoolean(PREF_FIRST_USE, true);
        Engine.vibrateEnabled = getPrefBoolean(PREF_VIB_ENABLED, parameters.getVibrateEnabled());
        Engine.sfxEnabled = getPrefBoolean(PREF_SFX_ENABLED, parameters.getSFXEnabled());
        Engine.sfxVolume = getPrefInt(PREF_SFX_VOLUME, parameters.getSFXVolume());
        Engine.musicEnabled = getPrefBoolean(PREF_MUS_ENABLED, parameters.getMusicEnabled());
        Engine.musicVolume = getPrefFloat(PREF_MUS_VOLUME, parameters.getMusicVolume());
        Engine.typeface = parameters.getDefaultTypeface();
        Engine.textSize = parameters.getDefaultTextSize();
        // Prefix for tracked pages: the version name between slashes, used by getTrackerPage.
        Engine.trackerRootPage = "/" + Engine.versionName + "/";
        // When enabled, the tracker is started and records one "home" hit per process start;
        // otherwise tracker stays null and track() does nothing.
        if (parameters.getTracker_Enable()) {
            Engine.tracker = new GoogleAnalytics(parameters.getTracker_ApiKey());
            Engine.tracker.start();
            Engine.tracker.track("home");
        } else {
            Engine.tracker = null;
        } 
        actionRate = parameters.getDefaultActionRate();
        renderRate = parameters.getDefaultRenderRate();
        engineMode = parameters.getEngineMode();
        // firstUse is read before the preference is cleared, so onFirstUse runs once until
        // preferences are wiped, and isFirstUse still reports true for the rest of this process.
        if (firstUse) {
            application.onFirstUse();
            setPrefBoolean(PREF_FIRST_USE, false);
        }
        if (parameters.getAdWhirl_ENABLED()) {
            WrapperAdWhirl.check(parameters);
        }
        if (parameters.getDebugTool_Enable()) {
            debugToolReceiver = new DebugToolReceiver();
            application.registerReceiver(debugToolReceiver, new IntentFilter("com.jalreto.debugtool"));
        }
        AdManager.onInitialize();
    }

    /**
     * Stops the ad and tracker services, and unregisters the debug receiver only if one was
     * registered and application is still set.
     */
    protected static final void onApplicationTerminate() {
        AdManager.onTerminate();
        if (Engine.tracker != null) {
            Engine.tracker.stop();
        }
        if (application != null && Engine.debugToolReceiver != null) {
            application.unregisterReceiver(Engine.debugToolReceiver);
        }
        application = null;
    }

    @SuppressWarnings("unused")
    protected static final void onApplicationLowMemory() {
    }

    protected static final void onConfigurationChanged(Configuration newConfig) {
    	
    }

    /**
     * Builds the binary name of a nested R class, for example packageName followed by ".R$string",
     * and loads it reflectively; any failure returns null.
     */
    private static final Class<?> getRClass(String className) {
        Class<?> rClass = null;
        try {
            rClass = Class.forName(Engine.packageName + ".R$" + className);
        }
        catch (Exception e) { }
        return rClass;
    }

    /**
     * Reads the static field named resName from the R string class. 0 means not found: a missing
     * class (null reference), a missing field or a non-Integer value all end in the empty catch.
     */
    public static final int getRString(String resName) {
        int value = 0;
        try {
            value = (Integer) Rstring.getField(resName).get(Rstring);
        }
        catch (Exception e) { }
        return value;
    }

    /**
     * Same lookup as getRString on the drawable class; 0 when not found.
     */
    public static final int getRDrawable(String resName) {
        int value = 0;
        try {
            value = (Integer) Rdrawable.getField(resName).get(Rdrawable);
        }
        catch (Exception e) { }
        return value;
    }

    /**
     * Same lookup on the layout class; 0 when not found.
     */
    public static final int getRLayout(String resName) {
        int value = 0;
        try {
            value = (Integer) Rlayout.getField(resName).get(Rlayout);
        }
        catch (Exception e) { }
        return value;
    }
 
    /**
     * Same lookup on the id class; 0 when not found.
     */
    public static final int getRId(String resName) {
        int value = 0;
        try {
            value = (Integer) Rid.getField(resName).get(Rid);
        }
        catch (Exception e) { }
        return value;
    }

    /**
     * Must run after onApplicationCreate, since it reads windowManager, featureWrapper and
     * parameters. requestWindowFeature has to precede setContentView, which Android rejects
     * otherwise, so the window setup comes before the layout is attached.
     */
    protected static final void onActivityCreate(Activity act) {
        if (metaiDTGV) {
        	act.getWindow().addFlags(0x00080000);
        }
        activity = act;
        // keys and handler are recreated each time an activity is created, so held-key state does
        // not carry over.
        Engine.keys = new byte[256];
        Engine.handler = new MessageHandler();
        LayerManager.initialize();
        Engine.activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        Engine.activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Engine.activity.getWindow().setBackgroundDrawable(null);
        Engine.activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        // Both flag words start clear. render_flags is later set to exactly FLAG_RENDERER_INIT, so
        // the loop thread initializes the renderer before it acts on any surface bit.
        Engine.render_flags = 0;
        Engine.action_flags = 0;
        
        // screenWidth and screenHeight hold the display's real pixel size from the SDK wrapper,
        // not the metrics size; UpdateRatio derives the touch and drawing ratios from them.
        Point p = Engine.featureWrapper.getRealSize(display);
        
        Engine.screenDensity = metrics.density;
        Engine.screenWidth = p.x;
        Engine.screenHeight = p.y;
        Engine.virtualWidth = parameters.getVirtualWidth();
        Engine.virtualHeight = parameters.getVirtualHeight();
        // Float division: a zero virtual width gives an infinite divRatioX and a zero mulRatioX
        // rather than an exception.
        UpdateRatio();

        Engine.surfaceView = new SurfaceView(Engine.activity);
        Engine.surfaceView.setBackgroundColor(0);
        Engine.surfaceView.setKeepScreenOn(parameters.getKeepScreenOn());
        Engine.surfaceHolder = Engine.surfaceView.getHolder();
        Engine.surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        // With a fixed size, the surface buffer has the virtual size and the system scales it to
        // the view; otherwise the buffer follows the view size.
        if (parameters.getFixedScreenSize()) {
            Engine.surfaceHolder.setFixedSize(Engine.virtualWidth, Engine.virtualHeight);
        }
        Engine.surfaceHolder.addCallback(new SurfaceCallback());
        Engine.layout = new RelativeLayout(Engine.activity);
        Engine.layout.addView(surfaceView, ViewUtils.createLayoutParamsFF());
        AdManager.onCreate(Engine.layout);
        Engine.activity.setContentView(Engine.layout);
        addLegacyOverflowButton(activity);
        // Pack, sound pool and counters are created for each activity. The counters stay null
        // unless enabled, and every use checks for null.
        Engine.pack = loadPack(parameters.getPackName());
        Engine.soundPool = createSoundPool();
        Engine.renderCounter = (parameters.getRenderCounterEnabled()) ? new FPSCounter() : null;
        Engine.actionCounter = (parameters.getActionCounterEnabled()) ? new FPSCounter() : null;
        Engine.multiplier = parameters.getMultiplier();
        Engine.colorMode = parameters.getColorMode();
        
        Engine.rendererType = parameters.getRendererType();
        Engine.rendererAntialiasing = parameters.useAntialiasing();
        // Only RENDERER_OPENGL selects OpenGL. Any other value falls back to the canvas renderer.
        if (Engine.rendererType==RENDERER_OPENGL) {
            Engine.renderer = new RendererOpenGL();
        } else {
            Engine.renderer = new RendererCanvas();
        }
        if (parameters.getMMUSIA_Enable()) {
            MMUSIA mmusia = new MMUSIA();
            mmusia.Init(Engine.activity, parameters.getMMUSIA_Lang(), parameters.getMMUSIA_refComplement());
        }
        // tick restarts at 0 for each activity. The plain assignment to render_flags replaces any
        // earlier bits.
        Engine.tick = 0;
        Engine.render_flags = Engine.FLAG_RENDERER_INIT;
        // Temporal mode uses one thread for both action and render, and onTemporalThread calls
        // application.onEngineInitialize itself. Balanced mode creates separate action and render
        // threads and calls it here on the calling thread.
        if (Engine.engineMode == ENGINE_MODE_TEMPORAL) {
            Engine.temporalThread = new ThreadTemporal();
        } else {
            Engine.actionThread = new ThreadAction();
            Engine.renderThread = new ThreadRender();
            application.onEngineInitialize();
        }
        // Unity Ads setup needs activity, which is assigned earlier in this method.
        UnityAds_Create();
    }
    
    /**
     * Applies only on SDK 11 and later. Each reflective step fails on its own without affecting
     * the other, so either one may take effect alone.
     */
    private static final void addLegacyOverflowButton(Activity activity) {
        if (androidSDKVersion>=11) {  
            // add the hidden FLAG_NEEDS_MENU_KEY window flag if the platform has it
            try {  
                int flag_needs_menu_key = WindowManager.LayoutParams.class.getField("FLAG_NEEDS_MENU_KEY").getInt(null);  
                activity.getWindow().addFlags(flag_needs_menu_key);  
            } catch (Exception e) { }  
  
            // make the view configuration report no permanent menu key
            try {  
                ViewConfiguration c = ViewConfiguration.get(activity);  
                Field m = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");  
                if (m!=null) {  
                    m.setAccessible(true);  
                    m.setBoolean(c, false);  
                }  
            }  
            catch(Exception e) {}  
        }  
    }  
    
    /**
     * Skipped when the NOFULLSCREEN meta-data is set or the SDK level is below 19.
     * onWindowFocusChanged calls this each time focus returns, so the flags 0x1706 are reapplied
     * then.
     */
    protected static void setFullScreen2() {
		if ((metaNoFullScreen==false) && (androidSDKVersion>=19)) {
            Engine.featureWrapper.setSystemUiVisibility(Engine.activity.getWindow().getDecorView(), 0x1706);
            Engine.featureWrapper.setOnSystemUiVisibilityChangeListener(Engine.activity.getWindow().getDecorView());
		}
	}
	
	/**
	 * Reapplies the same 0x1706 flags whenever the reported visibility lacks
	 * SYSTEM_UI_FLAG_FULLSCREEN; while that bit is set, nothing happens.
	 */
	public static final void OnSystemUiVisibility(View view, int visibility) {
		if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN)==0) {
			Engine.featureWrapper.setSystemUiVisibility(view, 0x1706);
		}
	}
    
    protected static final void setFullScreen() {
	}

	/**
	 * OpenSL is used only when the parameters ask for it, the native library loads, and the SDK
	 * level is 9 or 10. For example, level 10 with the library gives SoundPoolOpenSL, while level
	 * 14 gives SoundPoolJava even though the library was loaded. Load errors are swallowed, which
	 * leaves the Java pool.
	 */
	private static final SoundPoolIf createSoundPool() {
    	boolean soundPoolOpenSLAvailable = false;
    	boolean useOpenSL = Engine.parameters.useJNISoundIfAvailable();
    	if (useOpenSL) {
	    	try {    		
	            System.loadLibrary("opensl-soundpool");
	            soundPoolOpenSLAvailable = true;
	    	}
			catch(UnsatisfiedLinkError error) { }
	    	catch(Error error) {}
    	}
    	return (soundPoolOpenSLAvailable && useOpenSL && (Integer.valueOf(android.os.Build.VERSION.SDK) >= 9) && Integer.valueOf(android.os.Build.VERSION.SDK) < 11) 
    			? new SoundPoolOpenSL(parameters.getSFXChannels(), 1, 1, 1)
    			: new SoundPoolJava(parameters.getSFXChannels(), parameters.getSFXStream(), parameters.getSFXQuality());
    }

    protected static final void onActivityDestroy() {
        AdManager.onDestroy();
    }

    protected static final void onActivityStart() {
        AdManager.onStart();
    }

    protected static final void onActivityStop() {
        AdManager.onStop();
    }

    /**
     * Sets paused after pausing the managers; the loop threads then sleep pauseTime per cycle
     * instead of running the scene.
     */
    protected static final void onActivityPause() {        
    	AdManager.onPause();
        MusicsManager.onPause();
        SensorsManager.onPause();
        paused = true;
    }
    
    /**
     * Orientation is reapplied on every resume; paused is cleared and Unity Ads is pointed at this
     * activity.
     */
    protected static final void onActivityResume() {
        setAppOrientation();
        AdManager.onResume();
        MusicsManager.onResume();
        SensorsManager.onResume();
        paused = false;
        UnityAds_Resume();
    }

    /**
     * Before SDK 11, or when the value is ORIENTATION_NOTSET, the requested orientation is
     * left as it is.
     */
    protected static final void setAppOrientation() {
        if ((androidSDKVersion >= 11) && (parameters!=null)) {
            int o = parameters.getAppOrientation();
            if (o!=ORIENTATION_NOTSET) {
                activity.setRequestedOrientation(o);
            }
        }
    }

    /**
     * Press and release share one handler; the event's action code tells them apart.
     */
    protected static final boolean onKeyDown(int keyCode, KeyEvent event) {
        return onKeyEvent(keyCode, event);
    }

    protected static final boolean onKeyUp(int keyCode, KeyEvent event) {
        return onKeyEvent(keyCode, event);
    }

    /**
     * keyCode is limited to 0..255 because it indexes the 256-entry keys array. Menu opens on
     * release. Back acts on press but is consumed on both. Volume keys are not consumed, so the
     * system still handles them. Every other key in range is recorded in keys and consumed.
     */
    private static final boolean onKeyEvent(int keyCode, KeyEvent event) {
        boolean result = false;
        if ((keyCode>=0) && (keyCode<=255)) {
            int a = event.getAction();
            if (keyCode == KeyEvent.KEYCODE_MENU) {
                if (a==KeyEvent.ACTION_UP) {
                    activity.showOptionsMenu();
                }
            } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                // sfxVolume is refreshed from the SFX stream's current volume on every volume key
                // event, both press and release.
                sfxVolume = audioManager.getStreamVolume(parameters.getSFXStream());
            } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
                sfxVolume = audioManager.getStreamVolume(parameters.getSFXStream());
            } else if (keyCode==KeyEvent.KEYCODE_BACK) {
                if (a == KeyEvent.ACTION_DOWN) {
                    onBackButton();
                }
                result = true;
            } else {
                // Actions other than down and up are still consumed but leave keys unchanged.
                if (a == KeyEvent.ACTION_DOWN) {
                    keys[keyCode] = (byte) 0xff;
                    result = true;
                } else if (a == KeyEvent.ACTION_UP) {
                    keys[keyCode] = 0x00;
                    result = true;
                } else {
                    result = true;
                }
            }
        }
        return result;
    }

    /**
     * Runs on the UI thread. Down and move record the position scaled by mulRatio; up, outside and
     * cancel reuse the last recorded position. Pushed types are 1 down, 2 move and 3 up, matching
     * processTouchEvents. Example: with mulRatioX 0.5, x = 301.7 becomes 150. getAction is not
     * masked, so secondary-pointer actions fall to default and are not queued. Always returns
     * true.
     */
    protected static final boolean onTouchEvent(MotionEvent ev) {
        if (touchQueue!=null) {
        	TouchScreen.ev(ev);
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    touchLastX = (int) (ev.getX() * mulRatioX);
                    touchLastY = (int) (ev.getY() * mulRatioY);
                    touchQueue.push(new TouchEvent(touchLastX, touchLastY, 1));
                    // Sleeping touchDelay ms after each queued event blocks the UI thread for that
                    // long, which limits how fast events enter the queue.
                    try {
                        Thread.sleep(touchDelay);
                    } catch (InterruptedException e) { }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_OUTSIDE:
                case MotionEvent.ACTION_CANCEL:
                    touchQueue.push(new TouchEvent(touchLastX, touchLastY, 3));
                    try {
                        Thread.sleep(touchDelay);
                    } catch (InterruptedException e) { }
                    break;
                case MotionEvent.ACTION_MOVE:
                    touchLastX = (int) (ev.getX() * mulRatioX);
                    touchLastY = (int) (ev.getY() * mulRatioY);
                    touchQueue.push(new TouchEvent(touchLastX, touchLastY, 2));
                    try {
                        Thread.sleep(touchDelay);
                    } catch (InterruptedException e) { }
                    break;
                default:
                    break;
            }
        }
        return true;
    }

    protected static final void onSurfaceViewCreated() {
        
    }

	protected static final void onAttachedToWindow() {
		
	}
	
	/**
	 * Focus loss pauses the loops and regained focus resumes them, so this also writes paused, and
	 * whichever of this, onActivityPause or onActivityResume runs last decides its value.
	 */
	protected static final void onWindowFocusChanged(boolean hasWindowFocus) {
		paused = !hasWindowFocus;
		if (hasWindowFocus) {
			Engine.setFullScreen2();
		}
	}

    /**
     * A create clears any pending FREE bit, so a destroy followed by a create before the loop runs
     * leads only to onSurfaceCreate.
     */
    protected static final void onSurfaceCreated(SurfaceHolder holder) {
        Engine.render_flags &= ~FLAG_SURFACE_FREE;
        Engine.render_flags |= FLAG_SURFACE_INIT;
    }

    /**
     * Mirror of onSurfaceCreated: cancels a pending create and requests onSurfaceDestroy.
     */
    protected static final void onSurfaceDestroyed(SurfaceHolder holder) {
        Engine.render_flags &= ~FLAG_SURFACE_INIT;
        Engine.render_flags |= FLAG_SURFACE_FREE;
    }

    /**
     * Recomputes both ratio pairs from the stored screen and virtual sizes.
     */
    private static final void UpdateRatio() {
        Engine.divRatioX = (float) screenWidth / (float) virtualWidth;
        Engine.divRatioY = (float) screenHeight / (float) virtualHeight;
        mulRatioX = (float) Engine.virtualWidth / (float) screenWidth;
        mulRatioY = (float) Engine.virtualHeight / (float) screenHeight;
    }

    /**
     * The holder's width and height are not used; the ratios come from the sizes stored in
     * onActivityCreate. FLAG_SURFACE_READY makes the loop call renderer.onSurfaceChanged, start
     * rendering and set the root scene if none is set.
     */
    protected static final void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        UpdateRatio();
        Engine.render_flags |= FLAG_SURFACE_READY;
    }

    /**
     * Temporal mode: one thread handles the renderer lifecycle, the scene action, rendering and
     * touch dispatch in a single cycle, so no cross-thread handshake is needed. Scheduling uses
     * elapsedRealtime. frameTime, returned by getDeltaTime, is the difference of two
     * currentThreadTimeMillis readings, which measure this thread's CPU time rather than wall
     * time.
     */
    protected static final void onTemporalThread() {
        doAction = true;
        doRender = false;
        actionLoop = true;
        renderLoop = false;
        if (actionCounter != null) {
            actionCounter.reset();
        }
        if (renderCounter != null) {
            renderCounter.reset();
        }
        
        Engine.lastFrameTime = SystemClock.currentThreadTimeMillis();
        Engine.frameTime = 0;
        
        if (application!=null) {
        	application.onEngineInitialize();
        }
        
        // Example schedule: actionNextTime starts at 0, so the first cycle runs at once. With
        // actionRate.time 16 and a cycle at 1000 ms, the next is due at 1016, and a check at 1010
        // sleeps the remaining 6 ms.
        while (actionLoop) {
            if ((Engine.action_flags == 0) || ((Engine.action_flags & Engine.FLAG_ACTION_QUIT)==0)) {
                // Lifecycle bits are handled in a fixed order on each pass: init renderer, create
                // surface, surface changed, destroy surface, terminate renderer. When both free
                // bits are set together, the surface is destroyed before the renderer terminates.
                if (Engine.render_flags != 0) {
                    if ((Engine.render_flags & Engine.FLAG_RENDERER_INIT)!=0) {
                        renderer.onInitialize();
                        Engine.render_flags &= ~FLAG_RENDERER_INIT;
                    }
                    if ((Engine.render_flags & Engine.FLAG_SURFACE_INIT)!=0) {
                        renderer.onSurfaceCreate();                    	
                        Engine.render_flags &= ~FLAG_SURFACE_INIT;
                    }
                    if ((Engine.render_flags & Engine.FLAG_SURFACE_READY)!=0) {
                        renderer.onSurfaceChanged();
                        Engine.render_flags &= ~FLAG_SURFACE_READY;
                        Engine.rendering = true;
                        if (scene == null) {
                            setScene(parameters.getRootScene());
                        }
                        // Resetting lastFrameTime here keeps the first frameTime after a surface
                        // change from including the setup work.
                        lastFrameTime = SystemClock.currentThreadTimeMillis();
                    }
                    if ((Engine.render_flags & Engine.FLAG_SURFACE_FREE)!=0) {
                        Engine.rendering = false;
                        renderer.onSurfaceDestroy();
                        Engine.render_flags &= ~FLAG_SURFACE_FREE;
                    }                                    
                    if ((Engine.render_flags & Engine.FLAG_RENDERER_FREE)!=0) {
                        renderer.onTerminate();
                        Engine.render_flags &= ~FLAG_RENDERER_FREE;
                        renderLoop = false;
                        actionLoop = false;
                        break;
                    }
                }
                if (!Engine.paused && Engine.rendering) {
                    actionCurTime = SystemClock.elapsedRealtime();
                    actionDeltaTime = actionNextTime - actionCurTime;
                    if (actionDeltaTime <= 0) {
                        actionNextTime = actionCurTime + actionRate.time;
                        // tick, the counters and touch dispatch advance on every due cycle even
                        // when the scene is missing or not ready; only the scene work depends on
                        // readiness.
                        if (scene!= null && scene.isInitialized()  && scene.isReady()) {
                        	final long time = SystemClock.currentThreadTimeMillis();
                        	frameTime = time - lastFrameTime;                        	
                            scene.onAction();
                            renderer.onClear();                           	
                            scene.onRender();
                            renderer.onBlast();
                            lastFrameTime = time;
                        }
                        processTouchEvents();
                        if (actionCounter != null) {
                            actionCounter.next();
                        }
                        if (renderCounter != null) {
                            renderCounter.next();
                        }
                        Engine.tick++;
                    }
                    else {
                        try {
                            Thread.sleep(actionDeltaTime);
                        }
                        catch (InterruptedException e) { }
                    }
                }
                else {
                     // While paused or without a surface, the loop polls every pauseTime ms and
                     // the schedule is not advanced.
                     try {
                        Thread.sleep(actionRate.pauseTime);
                    }
                    catch (InterruptedException e) { }
                }
            }
            else {
                Engine.action_flags &= ~Engine.FLAG_ACTION_QUIT;
                actionLoop = false;
                break;
            }
        }
        Engine.syncQuit();
    }

    /**
     * Balanced mode, action side. Each cycle first waits up to WAIT_TIMEOUT on renderSync if the
     * render thread is mid-cycle. It then marks doAction, runs one due action step, clears
     * doAction and wakes any render thread waiting on actionSync. onRenderThread creates
     * renderSync; the wait is only reached when doRender is true, which that thread sets after
     * creating it.
     */
    protected static final void onActionThread() {
        doAction = false;
        actionLoop = true;
        actionSync = new Object();
        if (actionCounter != null) {
            actionCounter.reset();
        }
        while (actionLoop) {
        	
            if ((Engine.action_flags == 0) || ((Engine.action_flags & Engine.FLAG_ACTION_QUIT)==0)) {
            	
            	if (doRender) {
            		try {
	            		synchronized (renderSync) {
	            			renderSync.wait(WAIT_TIMEOUT);
	            		}
            		}
	                catch (InterruptedException e) { }
            	}
            	doAction = true;
                if (!Engine.paused && Engine.rendering) {
                    actionCurTime = SystemClock.elapsedRealtime();
                    actionDeltaTime = actionNextTime - actionCurTime;
                    if (actionDeltaTime <= 0) {                
                        actionNextTime = actionCurTime + actionRate.time;
                        if (scene!= null && scene.isInitialized()  && scene.isReady()) {
                            scene.onAction();
                        }
                        processTouchEvents();
                        if (actionCounter != null) {
                            actionCounter.next();
                        }
                        Engine.tick++;
                    } else {
                        try {
                            Thread.sleep(actionDeltaTime);
                        }
                        catch (InterruptedException e) { }
                    }
                } else {
                     try {
                        Thread.sleep(actionRate.pauseTime);
                    }
                    catch (InterruptedException e) { }
                }
                // doAction is cleared before notifyAll, so a woken render thread sees the action
                // step as finished.
                doAction = false;
                synchronized(actionSync) {
                	actionSync.notifyAll();
                }
            } else {
                Engine.action_flags &= ~Engine.FLAG_ACTION_QUIT;
                actionLoop = false;
                break;
            }
        }
        // On exit, waits once more for a render cycle in progress before calling syncQuit.
        if (doRender) {
        	try {
        		synchronized(renderSync) {
        			renderSync.wait(WAIT_TIMEOUT);
        		}
        	}
        	catch(InterruptedException e) {}
        }
        Engine.syncQuit();
    }

    /**
     * Balanced mode, render side, and the only thread in that mode that calls the renderer
     * lifecycle methods. The loop ends only on FLAG_RENDERER_FREE; action_flags is not read. Each
     * cycle mirrors the action thread: wait on actionSync while doAction is set, mark doRender,
     * draw if due, then clear doRender and notify renderSync.
     */
    protected static final void onRenderThread() {
        doRender = false;
        renderLoop = true;
        Engine.renderSync = new Object();
        if (renderCounter != null) {
            renderCounter.reset();
        }
        while (renderLoop) {
            if (Engine.render_flags != 0) {
                if ((Engine.render_flags & Engine.FLAG_RENDERER_INIT)!=0) {
                    renderer.onInitialize();
                    Engine.render_flags &= ~FLAG_RENDERER_INIT;
                }
                if ((Engine.render_flags & Engine.FLAG_SURFACE_INIT)!=0) {
                    renderer.onSurfaceCreate();
                    Engine.render_flags &= ~FLAG_SURFACE_INIT;
                }
                if ((Engine.render_flags & Engine.FLAG_SURFACE_READY)!=0) {
                    renderer.onSurfaceChanged();
                    Engine.render_flags &= ~FLAG_SURFACE_READY;
                    Engine.rendering = true;
                    if (scene == null) {
                        setScene(parameters.getRootScene());
                    }
                }
                if ((Engine.render_flags & Engine.FLAG_SURFACE_FREE)!=0) {
                    Engine.rendering = false;
                    renderer.onSurfaceDestroy();
                    Engine.render_flags &= ~FLAG_SURFACE_FREE;
                }
                if ((Engine.render_flags & Engine.FLAG_RENDERER_FREE)!=0) {
                    renderer.onTerminate();
                    Engine.render_flags &= ~FLAG_RENDERER_FREE;
                    renderLoop = false;
                    break;
                }
            }
            
        	// onActionThread creates actionSync, and the wait is only reached when doAction is
        	// true, which that thread sets after creating it.
        	if (doAction) {
        		try {
            		synchronized(actionSync) {
            			actionSync.wait(WAIT_TIMEOUT);
            		}
        		}
        		catch(InterruptedException e) {}            	
        	}
        	            	
            doRender = true;
            if (!Engine.paused && Engine.rendering) {
                renderCurTime = SystemClock.elapsedRealtime();
                renderDeltaTime = renderNextTime - renderCurTime;
                // The render schedule works like the action one with renderRate.time as the
                // interval; renderNextTime starts at 0, so the first draw is immediate.
                if (renderDeltaTime<=0) {
                    renderNextTime = renderCurTime + renderRate.time;
                    if ((scene!= null) && scene.isInitialized()  && scene.isReady()) {
                        renderer.onClear();
                        scene.onRender();
                        renderer.onBlast();
                    }
                    if (renderCounter != null) {
                        renderCounter.next();
                    }
                } else {
                    try {
                        Thread.sleep(renderDeltaTime);
                    }
                    catch (InterruptedException e) { }
                }
            } else {
                 try {
                    Thread.sleep(renderRate.pauseTime);
                }
                catch (InterruptedException e) { }
            }
            
            doRender = false;
            synchronized(renderSync) {
            	renderSync.notifyAll();
            }
        }
        if (doAction) {
        	try {
        		synchronized(actionSync) {
        			actionSync.wait(WAIT_TIMEOUT);
        		}
        	}
        	catch(InterruptedException e) {}
        }
        Engine.syncQuit();
    }

    /**
     * Teardown runs only when both loop flags are false, so a thread that finishes while the other
     * is still looping returns without doing anything. System.exit ends the process, so nothing
     * after this call runs.
     */
    private static final void syncQuit() {
        if ((!renderLoop) && (!actionLoop)) {
        	if (application!=null) {
        		application.onEngineTerminate();
        	}
            MusicsManager.onQuit();
            LayerManager.terminate();
            scene = null;
            if (activity != null) {
                activity.finish();
                activity = null;
            }
            System.exit(0);
        }
    }

    /**
     * Only sets request bits and returns; shutdown happens later on the loop threads when they
     * read them.
     */
    public static final void Quit() {
        Engine.render_flags |= Engine.FLAG_SURFACE_FREE;
        Engine.render_flags |= Engine.FLAG_RENDERER_FREE;
        Engine.action_flags |= Engine.FLAG_ACTION_QUIT;
    }

    /**
     * Counts due action cycles since onActivityCreate reset it to 0, including cycles where the
     * scene was not ready.
     */
    public static final long getTick() {
        return Engine.tick;
    }
    
    /**
     * frameTime is assigned only by onTemporalThread; in balanced mode this returns 0 unless a
     * temporal loop has run in this process.
     */
    public static final long getDeltaTime() {
        return Engine.frameTime;
    }

    public static final int getEngineMode() {
        return Engine.engineMode;
    }

    public static final FPSCounter getRenderCounter() {
        return Engine.renderCounter;
    }

    public static final FPSCounter getActionCounter() {
        return Engine.actionCounter;
    }

    public static final CycleRate getActionRate() {
        return Engine.actionRate;
    }

    public static final CycleRate getRenderRate() {
        return Engine.renderRate;
    }

    /**
     * Does nothing without an activity. Starts a new task for the same activity class, then ends
     * the current process.
     */
    public static final void restart() {
        if (activity!=null) {
        	application.startActivity(new Intent(application, activity.getClass()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        	System.exit(0);
        }
    }
    
    public static boolean isMainThread() {
    	return Thread.currentThread().equals(Looper.getMainLooper().getThread());
    }
	
	/**
	 * In temporal mode onActivityCreate leaves actionThread and renderThread unset, so this check
	 * and isRenderThread return false on every thread while those fields are null.
	 */
	public static boolean isActionThread() {
		return Thread.currentThread().equals(Engine.actionThread);
	}
	
	public static boolean isRenderThread() {
		return Thread.currentThread().equals(Engine.renderThread);
	}
	
	/**
	 * Throws a RuntimeException on any thread other than the main looper's.
	 */
	protected static void throwIsNotMainThread() {
		if (!Engine.isMainThread()) {
			throw new RuntimeException("Not in Main Thread");
		}
	}
	
	protected static void throwIsNotRenderThread() {
		if (Engine.isRenderThread()) {
		}
	}
	
	protected static void throwIsNotActionThread() {
		if (!Engine.isActionThread()) {
			throw new RuntimeException("Not in onAction Thread");
		}
	}
	
    /**
     * Appends to the next free slot; once the array is full, further objects are dropped silently.
     * Duplicates and null are accepted, and null slots are skipped during dispatch.
     */
    public static final void addTouchListener(ITouchable object) {
        if (Engine.touchListeners.length > Engine.totalListeners) {
            Engine.touchListeners[Engine.totalListeners] = object;
            Engine.totalListeners++;
        }
    }

    /**
     * Drains the whole queue on each action cycle. Each event goes to the listeners in
     * registration order until one returns true, and it stops there. Afterwards the count returns
     * to 0 even if the queue was empty, so listeners must register again before the next dispatch;
     * scene.onAction runs just before this in each cycle. With no listeners, queued events are
     * discarded. An event type other than 1, 2 or 3 calls no listener.
     */
    private static final void processTouchEvents() {
        if (Engine.totalListeners != 0) {
            TouchEvent e;
            ITouchable o;
            boolean r;
            int n;
            // n is read for each event, so listeners added during dispatch take part in later
            // events of the same batch.
            while (!Engine.touchQueue.isEmpty()) {
                e = Engine.touchQueue.pop();
                n = Engine.totalListeners;
                for (int i=0; i<n; i++) {
                    o = Engine.touchListeners[i];
                    r = false;
                    if (o != null) {
                        if (e.t == 1) {
                            r = o.onProcessTouchDown(e.x, e.y);
                        }
                        else if (e.t == 3) {
                            r = o.onProcessTouchUp(e.x, e.y);
                        }
                        else if (e.t == 2) {
                            r = o.onProcessTouchMove(e.x, e.y);
                        }
                        if (r) {
                            break;
                        }
                    }
                }
            }
            totalListeners = 0;
        }
        else {
            Engine.touchQueue.clear();
        }
    }

    public static final boolean isPaused() {
        return paused;
    }

    public static final void pauseThread() {
        paused = true;
    }

    public static final void resumeThread() {
        paused = false;
    }

    /**
     * True only while both loops run; onTemporalThread sets renderLoop to false, so in temporal
     * mode this returns false.
     */
    public static final boolean isRunning() {
        return actionLoop && renderLoop;
    }

    public static final boolean isSFXEnabled() {
        return sfxEnabled;
    }

    /**
     * Writes the preference only when the value changes.
     */
    public static final void setSFXEnabled(boolean value) {
        if (sfxEnabled != value) {
            sfxEnabled = value;
            setPrefBoolean(PREF_SFX_ENABLED, sfxEnabled);
        }
    }

    public static final int getSFXVolume() {
        return sfxVolume;
    }

    /**
     * No-op without a sound pool or when the value is unchanged. The value is clamped to 0..15,
     * and 0 also disables effects: -3 stores 0 with effects off, and 20 stores 15 with effects on.
     * The comparison uses the unclamped value, so passing 20 again while 15 is stored rewrites the
     * preferences.
     */
    public static final void setSFXVolume(int value) {
        if ((soundPool!=null) && (sfxVolume != value)) {
        	sfxVolume = value;
            if (sfxVolume <= 0) {
            	sfxEnabled = false;
            	sfxVolume = 0;
            }
            else {
            	sfxEnabled = true;
                if (sfxVolume > 15) sfxVolume = 15;
            }
            setPrefBoolean(PREF_SFX_ENABLED, sfxEnabled);
            setPrefInt(PREF_SFX_VOLUME, sfxVolume);
        }
    }

    public static final boolean isMusicEnabled() {
        return musicEnabled;
    }

    public static final void setMusicEnabled(boolean value) {
        if (musicEnabled != value) {
            musicEnabled = value;
            setPrefBoolean(PREF_MUS_ENABLED, musicEnabled);
        }
    }

    public static final Scene getScene() {
        return scene;
    }

    /**
     * Setting the same scene is a no-op. The old scene leaves first, then the new one is
     * initialized if it has not been and is entered. Passing null leaves the current scene and
     * clears it.
     */
    public static final void setScene(Scene s) {
        if (scene != s) {
            if (scene != null) {
                scene.onLeave();
            }
            scene = s;
            if (scene != null) {
                if (!scene.isInitialized()) {
                    scene.onInitialize();
                }
                scene.onEnter();
            }
        }
    }

    public static final Parameters getParameters() {
        return parameters;
    }

    public static final Application getApplication() {
        return application;
    }
    
    public static final Activity getActivity() {
        return activity;
    }
    
    public static final Context getContext() {
        return activity;
    }

    public static final SurfaceView getSurfaceView() {
        return surfaceView;
    }

    public static final SurfaceHolder getSurfaceHolder() {
        return surfaceHolder;
    }

    public static final String getPackageName() {
        return packageName;
    }
    
    public static final int getAppVersionCode() {
        return versionCode;
    }

    public static final String getAppVersionName() {
        return versionName;
    }
    
    public static final int getAndroidSDKVersion() {
        return androidSDKVersion;
    }

    public static final boolean isGoogleTV() {
        return Engine.featureWrapper.isGoogleTV();
    }

    public static final BitmapFactory.Options getBitmapOptions() {
        return Engine.featureWrapper.getBitmapOptions();
    }

    public static final void setLayerTypeSofware(View view) {
        Engine.featureWrapper.setLayerTypeSofware(view);
    }
    
    public static final Bitmap.Config getPixelFormat() {
        // PIXEL_FORMAT_565 gives RGB_565; PIXEL_FORMAT_888 and any other value, including an unset
        // 0, give ARGB_8888.
        return Engine.pixelFormat==PIXEL_FORMAT_888 ? Bitmap.Config.ARGB_8888 : (Engine.pixelFormat == PIXEL_FORMAT_565) ? Bitmap.Config.RGB_565 : Bitmap.Config.ARGB_8888;
    }

    public static final boolean isOrientationInverted() {
        return Engine.featureWrapper.isOrientationInverted();
    }

    public static final String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    /**
     * Runs on the handler's thread. The ad events expect an AdLayout in obj and skip null;
     * EVENT_CALL forwards arg1 and obj to the current scene if there is one; other codes are
     * ignored.
     */
    protected static final void handleMessage(Message msg) {
    	final int t = msg.what;
    	if (t==EVENT_SHOW_ADS) {
    		if (msg.obj!=null) {
    			((AdLayout)msg.obj).onShowCallback();
    		}
    	}
    	else if (t==EVENT_HIDE_ADS) {
    		if (msg.obj!=null) {
    			((AdLayout)msg.obj).onHideCallback();
    		}    		
    	}
    	else if (t==EVENT_CALL) {
    		if (scene!=null) {
    			scene.onCall(msg.arg1, msg.obj);
    		}
    	}
    }

    public static final MessageHandler getHandler() {
        return handler;
    }

    /**
     * handler exists only after onActivityCreate; calling this earlier throws
     * NullPointerException.
     */
    public static final boolean postRunnable(Runnable runnable) {
        return handler.post(runnable);
    }
    public static final boolean postRunnableDelayed(Runnable runnable, long delayMillis) {
        return handler.postDelayed(runnable, delayMillis);
    }

    /**
     * Class.forName also initializes the class. Only Exception is caught, so linkage errors from a
     * class that exists but fails to load still propagate.
     */
    public static final boolean isClassExist(String className) {
        boolean result = false;
        try {
            Class.forName(className);
            result = true;
        }
        catch (Exception e) { }
        return result;
    }
    
    /**
     * Estimates the physical diagonal in inches from pixels and dpi. Example: 1280x800 at 213 dpi
     * is about 6.0 by 3.76 inches, a diagonal near 7.1, so true. Any failure, such as no activity,
     * returns false.
     */
    public static final boolean isTablet() {
        boolean result = false;
        try {
            DisplayMetrics dm = activity.getResources().getDisplayMetrics();
            float sw = dm.widthPixels / dm.xdpi;
            float sh = dm.heightPixels / dm.ydpi;
            if (Math.sqrt(sw*sw + sh*sh)>=6.0) {
                result = true;
            }
        } 
        catch (Throwable e) { }
        return result;
    }
    
    /**
     * Same diagonal test, plus a width of at least 768 density-independent pixels. Example:
     * density 2.0 needs a widthPixels of 1536 or more, so a 1200-pixel width fails. The width is
     * that of the current orientation, so the result can change on rotation.
     */
    public static final boolean isBigTablet() {
        boolean result = false;
        try {
            DisplayMetrics dm = activity.getResources().getDisplayMetrics();
            float sw = dm.widthPixels / dm.xdpi;
            float sh = dm.heightPixels / dm.ydpi;
            if (Math.sqrt(sw*sw + sh*sh)>=6.0) {
                if (dm.widthPixels<768*dm.density) {
                    result = false;
                }
                else {
                    result = true;
                }
            }
        }
        catch (Throwable e) { }
        return result;
    }

    public static final Pack getPack() {
        return pack;
    }

    public static final void setPack(Pack value) {
        pack = value;
    }

    /**
     * A name equal to the empty string returns the shared default pack; any other name builds a
     * new Pack on every call.
     */
    public static final Pack loadPack(String name) {
        return "".equals(name) ? getDefaultPack() : new Pack(name);
    }

    /**
     * Created lazily once and reused afterwards.
     */
    public static final Pack getDefaultPack() {
    	if (packDefault==null) {
    		packDefault = new Pack("");
    	}
        return packDefault;
    }
    
    public static final int getColorMode() {
        return colorMode;
    }

    public static final float getScreenDensity() {
        return screenDensity;
    }

    public static final int getScreenWidth() {
        return screenWidth;
    }

    public static final int getScreenHeight() {
        return screenHeight;
    }

    public static final int getVirtualWidth() {
        return Engine.virtualWidth;
    }

    public static final int getVirtualHeight() {
        return Engine.virtualHeight;
    }

    /**
     * Truncated integer diagonal of the real screen size in pixels.
     */
    public static final int getScreenDiagonal() {
        return (int) Math.sqrt(screenWidth*screenWidth + screenHeight*screenHeight);
    }

    /**
     * With the threshold 577, a 320x480 screen (diagonal 576) is not HD and a 480x800 screen
     * (diagonal 932) is.
     */
    public static final boolean isHD() {
        return getScreenDiagonal()>577;
    }

    /**
     * Scales by display density: 10 at density 1.5 gives 15.
     */
    public static final float dpi(float value) {
        return (screenDensity!=1.0f) ? (value * screenDensity) : value;
    }

    /**
     * Screen pixels to virtual units: 200 with mulRatioX 0.5 gives 100.
     */
    public static final float Screen2BufferX(float value) {
        return mulRatioX * value;
    }

    public static final float Screen2BufferY(float value) {
        return mulRatioY * value;
    }

    /**
     * Virtual units back to screen pixels, the inverse of Screen2BufferX.
     */
    public static final float Buffer2ScreenX(float value) {
        return divRatioX * value;
    }

    public static final float Buffer2ScreenY(float value) {
        return divRatioY * value;
    }

    /**
     * Both int overloads truncate toward zero: with multiplier 2.5, 3 gives 7 and -3 gives -7. At
     * multiplier 1 the input passes through unchanged.
     */
    public static final int scalei(float v) {
        return (multiplier == 1) ? ((int) v) : ((int) (multiplier * v));
    }
    public static final int scalei(int v) {
        return (multiplier != 1) ? ((int) (v * multiplier)) : v;
    }
    public static final float scalef(float v) {
        return (multiplier != 1) ? (v * multiplier) : v;
    }
    public static final float getMultiplier() {
        return multiplier;
    }
    public static final void setMultiplier(float v) {
        multiplier = v;
    }
    /**
     * Out-of-range codes return false without touching keys; keys must already exist, which
     * onActivityCreate provides.
     */
    public static boolean getKeyState(int key) {
        return ((key>=0) && (key<=255)) && (keys[key] == (byte) 0xff);
    }

    @SuppressWarnings("unused")
    protected static final void onBackButton() {
        // Back is ignored until the scene reports ready.
        if (scene != null && scene.isReady()) {
            scene.onBackButton();
        }
    }

    public static final boolean isFirstUse() {
        return firstUse;
    }

    public static final SharedPreferences getPreferences() {
        // Falls back to loading from application when onApplicationCreate has not set preferences
        // yet.
        if (preferences == null) {
            preferences = PreferenceManager.getDefaultSharedPreferences(application);
        }
        return preferences;
    }

    public static final boolean getPrefBoolean(String name, boolean value) {
        return getPreferences().getBoolean(name, value);
    }

    /**
     * commit writes synchronously and blocks the caller until the value is stored; its success
     * result is ignored, as in every setter below.
     */
    public static final void setPrefBoolean(String name, boolean value) {
        SharedPreferences.Editor ed = getPreferences().edit();
        ed.putBoolean(name, value);
        ed.commit();
    }

    public static final int getPrefInt(String name, int value) {
        return getPreferences().getInt(name, value);
    }

    public static final void setPrefInt(String name, int value) {
        SharedPreferences.Editor ed = getPreferences().edit();
        ed.putInt(name, value);
        ed.commit();
    }

    public static final float getPrefFloat(String name, float value) {
        return getPreferences().getFloat(name, value);
    }

    public static final void setPrefFloat(String name, float value) {
        SharedPreferences.Editor ed = getPreferences().edit();
        ed.putFloat(name, value);
        ed.commit();
    }

    public static final long getPrefLong(String name, long value) {
        return getPreferences().getLong(name, value);
    }

    public static final void setPrefLong(String name, long value) {
        SharedPreferences.Editor ed = getPreferences().edit();
        ed.putLong(name, value);
        ed.commit();
    }

    public static final String getPrefString(String name, String value) {
        return getPreferences().getString(name, value);
    }

    public static final void setPrefString(String name, String value) {
        SharedPreferences.Editor ed = getPreferences().edit();
        ed.putString(name, value);
        ed.commit();
    }

    public static final boolean isVibrateEnable() {
        return vibrateEnabled;
    }

    public static final void setVibrateEnable(boolean value) {
        if (vibrateEnabled != value) {
        	vibrateEnabled = value;
            setPrefBoolean(PREF_VIB_ENABLED, vibrateEnabled);
        }
    }

    public static final void vibrate(long milliseconds) {
        // Needs both a vibrator service and the user's setting.
        if (vibrator != null && vibrateEnabled) {
            vibrator.vibrate(milliseconds);
        }
    }

    public static final void vibrate(long[] pattern, int repeat) {
        if (vibrator != null && vibrateEnabled) {
            vibrator.vibrate(pattern, repeat);
        }
    }

    public static final Tracker getTracker() {
        return tracker;
    }

    public static final String getTrackerRootPage() {
        return trackerRootPage;
    }

    /**
     * page is appended to trackerRootPage, so "menu" gives the root followed by menu, and null
     * gives the root alone.
     */
    public static final String getTrackerPage(String page) {
        return (page==null) ? trackerRootPage : (trackerRootPage + page);
    }

    /**
     * Null pages and a disabled tracker are ignored.
     */
    public static final void track(String page) {
        if ((tracker != null) && (page!=null)) {
            tracker.track(page);
        }
    }
    
    public static final Renderer getRenderer() {
    	return renderer;
    }

    public static final int getRendererType() {
        return rendererType;
    }

    public static final boolean isRendering() {
        return rendering;
    }

    public static final void call(final int id, final Object params) {
        handler.call(id, params);
    }
    public static final void call(final int id) {
        handler.call(id, null);
    }
    public static final String getResString(int resId) {
        return application.getString(resId);
    }
    public static final Typeface getTypeface() {
        return typeface;
    }
    public static final void setTypeface(Typeface value) {
        typeface = value;
    }
    public static final float getTextSize() {
        return textSize;
    }
    public static final void setTextSize(float value) {
        textSize = value;
    }
    public static final ErrorReporter getErrorReporter() {
        return reporter;
    }
    public static final String getFootprint() {
        return hash;
    }
    public static final boolean isDebuggable() {
        return isDebuggable;
    }
    /**
     * A negative request code means no result comes back, so this acts like startActivity. A
     * missing browser or a null activity is swallowed, and the same applies to the fixed-page
     * methods below.
     */
    public static final void showBrowser(String url) {
        try {
            activity.startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), -1);
        } 
        catch (Exception e) { }
    }
    public static final void showPrivacyPolicy() {
        try {
            activity.startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.publisher.example/privacypolicy")), -1);
        }
        catch (Exception e) { }
    }
    public static final void showFacebookPage() {
        try {
            activity.startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.facebook.com/ExamplePublisher")), -1);
        } 
        catch (Exception e) { }
    }
    /**
     * Delegates to the wrapper chosen from the market meta-data in onApplicationCreate.
     */
    public static final boolean showMarketUpdate() {
        return marketWrapper.showCurrentGame();
    }
    public static final boolean showMarket(String packageName) {
        return marketWrapper.showGame(packageName);
    }
    public static final boolean showMarket(String packageName, String extra) {
        return marketWrapper.showGame(packageName, extra);
    }
    public static final boolean showMarketPublisher() {
        return marketWrapper.showPublisher();
    }    
    
    /**
     * Opens the MMUSIA more-games activity; failures are swallowed.
     */
    public static final void showMoreGames() {
        try {
            activity.startActivityForResult(new Intent(activity, MMUSIAMoreGamesActivity.class), -1);
        } 
        catch (Exception e) { }
    }
    
    public static final MarketWrapper getMarket() {
        return marketWrapper;
    }

    public static final void showAlertDialog(final String title, final String message) {
        showAlertDialog(activity, title, message);
    }

    /**
     * Builds and shows a titled message dialog with no buttons on the given context.
     */
    public static final void showAlertDialog(Context context, final String title, final String message) {
        final AlertDialog.Builder ad = new AlertDialog.Builder(context);
        ad.setMessage(message);
        ad.setTitle(title);
        ad.show();
    }

    public static final boolean isiDTGV() {
        return metaiDTGV;
    }
    
    public static final boolean isNoFullScreen() {
    	return metaNoFullScreen;
    }

    public static final boolean isAmazon() {
        return isAmazon;
    }
    
    /**
     * getApplicationInfo throws when the fixed package is not installed, which leaves the result
     * false.
     */
    public static final boolean HasFacebookApp() {
        boolean result = false;
        try {
            result = application.getPackageManager().getApplicationInfo("com.facebook.katana", 0) != null;
        } 
        catch (Exception e) { }
        return result;
    }
    
    /**
     * Tries the feature wrapper's share first and falls back to a plain-text ACTION_SEND chooser
     * only when that returns false. Any exception ends the attempt silently.
     */
    public static final void share(String msg, String subject, String title, String facebookUrl) {
        try {
            if (!Engine.featureWrapper.startFacebookShare(facebookUrl)) {
                Intent i = new Intent(Intent.ACTION_SEND);
                i.setType("text/*");
                i.putExtra(Intent.EXTRA_TEXT, msg);
                i.putExtra(Intent.EXTRA_SUBJECT, subject);
                activity.startActivity(Intent.createChooser(i, title));
            }
        } 
        catch (Exception e) { }
    }
	
    // unity ads
    
    protected static final void UnityAds_Create() {
        // Needs both the enable flag and an app id. The listener forwards only the hide and
        // video-completed events to the activity. The debug setting drives both debug mode and
        // test mode, and a zone is set only when one is given.
        if (Engine.parameters.UNITYADS_ENABLED() && (Engine.parameters.UNITYADS_APPID()!=null)) {
            UnityAds.init(Engine.activity, Engine.parameters.UNITYADS_APPID(), new IUnityAdsListener() {
                @Override public void onFetchCompleted() {}
                @Override public void onFetchFailed() {}
                @Override public void onShow() {}
                @Override public void onHide() {
                    activity.onUnityAds_Hide();
                }
                @Override public void onVideoStarted() {}
                @Override public void onVideoCompleted(final String itemKey, final boolean skipped) {
                    activity.onUnityAds_VideoCompleted(itemKey, skipped);
                }
            });
            UnityAds.setDebugMode(Engine.parameters.UNITYADS_DEBUG());
            UnityAds.setTestMode(Engine.parameters.UNITYADS_DEBUG());	
            if (Engine.parameters.UNITYADS_ZONEID()!=null) {
                UnityAds.setZone(Engine.parameters.UNITYADS_ZONEID());
            }
        }
    }
    
    /**
     * Rebinds the ad SDK to the current activity on each resume; only the enable flag is checked,
     * not the app id.
     */
    protected static final void UnityAds_Resume() {
        if (Engine.parameters.UNITYADS_ENABLED()) {
            UnityAds.changeActivity(Engine.activity);
        }
    }

    /**
     * Ready means enabled and both SDK checks pass; UnityAds_Show applies the same test and
     * returns whether it showed an ad.
     */
    public static final boolean UnityAds_IsReady() {
        return (Engine.parameters.UNITYADS_ENABLED() && UnityAds.canShow() && UnityAds.canShowAds());
    }
    
    public static final boolean UnityAds_Show() {
    	boolean result = false;
        if (Engine.parameters.UNITYADS_ENABLED() && UnityAds.canShow() && UnityAds.canShowAds()) {
            UnityAds.show();
            result = true;
        }
        return result;
    }

}
