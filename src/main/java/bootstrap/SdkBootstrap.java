/*
 * Runs the one-time startup of the game activity and offers two later hooks, requestConsent and
 * setDebugMode. init stores the activity in static holders, installs a crash handler, sets prompt
 * strings for the device language, picks the analytics channel and app key, loads up to five
 * friend names, starts network monitoring and background tasks, reads the first-launch flag, then
 * sets up analytics, in-app purchases and Adjust. It creates the consent manager last, so
 * requestConsent does nothing until init has run. All state is static and shared through these
 * holder classes.
 */
package bootstrap;

import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Handler;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.LogLevel;
import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;
import com.facebook.appevents.a.AdUtils;
import com.facebook.appevents.b.AdSourceUtils;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.red.iap.IAPLogger;
import com.red.iap.IAPUtils;
import com.smaato.sdk.core.util.o_2;
import com.tiktok.appevents.p_2;

import common.platform;

import channel.ChannelConfig;
import channel.ChannelTracker;
import consent.ConsentFailureListener;
import consent.ConsentManager;
import consent.ConsentSuccessListener;
import friends.FriendNames;
import holder.ActivityHolder;
import network.BackgroundTask;
import channel.NetworkMonitor;
import platformsdk.PlatformInit;
import store.ActivityStore;
import util.CrashHandler;
import utils.Logger2;

import java.util.ArrayList;
import java.util.Locale;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.lib.R;

/**
 * Static-only entry point; the activity and consent manager set by init are read by
 * requestConsent.
 */
public abstract class SdkBootstrap {
    public static AppActivity activity;
    /**
     * Null until the last step of init, which requestConsent checks before using it.
     */
    public static ConsentManager consentManager;
    public static final ArrayList pendingItems = new ArrayList<>();
    public static final ArrayList readyItems = new ArrayList<>();
    public static final ArrayList failedItems = new ArrayList<>();
    public static final LockObject lockObject = new LockObject();
    public static Callback callback = null;

    public static void init(AppActivity activity) {
        // Installed first so that an uncaught exception thrown in any thread during the remaining
        // setup reaches CrashHandler, unless that thread has its own handler.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler());
        Logger2.log("init");

        SdkBootstrap.activity = activity;
        new Handler();
        AdUtils.setActivity(activity);
        AdSourceUtils.init(activity);

        Logger2.appContext = activity;
        String language = Locale.getDefault().getLanguage();
        Logger2.log("语言:" + language);
        // Localized texts for the update prompt
        if (!language.equals("en")) {
            // Only this branch also assigns d.
            if (language.equals("zh")) {
                Logger2.log("中文");
                p_2.d = "提示";
                p_2.e = "提示";
                p_2.f_3 = "新版本可用，请升级！";
                p_2.g_3 = "确定";
                p_2.h = "新版本更精彩，请更新!";
            } else if (language.equals("fr")) {
                p_2.e = "Prompt";
                p_2.f_3 = "Nouvelle version disponible, S'il vous plaît Upgrade!";
                p_2.g_3 = "D'ACCORD";
                p_2.h = "La nouvelle version est plus excitant, s'il vous plaît mettre à jour!";
            } else if (language.equals("it")) {
                p_2.e = "Richiesta";
                p_2.f_3 = "Nuova versione disponibile, aggiornare!";
                p_2.g_3 = "OK";
                p_2.h = "La nuova versione è più emozionante, si prega di aggiornare!";
            } else if (language.equals("de")) {
                p_2.e = "prompt";
                p_2.f_3 = "Neue Version verfügbar ist, führen Sie ein Upgrade!";
                p_2.g_3 = "OK";
                p_2.h = "Die neue Version ist noch spannender, bitte aktualisieren!";
            } else if (language.equals("es")) {
                p_2.e = "Preguntar";
                p_2.f_3 = "Nueva versión disponible, por favor, actualice!";
                p_2.g_3 = "OK";
                p_2.h = "La nueva versión es más emocionante, por favor, actualice!";
            } else if (language.equals("ru")) {
                p_2.e = "подсказка";
                p_2.f_3 = "Новая версия доступна, пожалуйста, обновите!";
                p_2.g_3 = "ХОРОШО";
                p_2.h = "Новая версия является более захватывающим, пожалуйста, обновите!";
            } else if (language.equals("ko")) {
                p_2.e = "신속한";
                p_2.f_3 = "새 버전을 사용할 수, 업그레이드하세요!";
                p_2.g_3 = "그래";
                p_2.h = "새 버전이 더 흥분, 업데이트하십시오!";
            } else if (language.equals("ja")) {
                p_2.e = "プロンプト";
                p_2.f_3 = "新バージョン利用できる、アップグレードしてください！";
                p_2.g_3 = "OK";
                p_2.h = "新しいバージョンは、よりエキサイティングで、更新してください！";
            } else if (language.equals("pt")) {
                p_2.e = "Prompt";
                p_2.f_3 = "Nova versão disponível, por favor, atualize!";
                p_2.g_3 = "ESTÁ BEM";
                p_2.h = "A nova versão é mais emocionante, por favor atualize!";
            } else if (language.equals("th")) {
                p_2.e = "พร้อมรับคำ";
                p_2.f_3 = "รุ่นใหม่ที่สามารถใช้ได้กรุณาอัพเกรด!";
                p_2.g_3 = "ตกลง";
                p_2.h = "รุ่นใหม่เป็นที่น่าตื่นเต้นมากขึ้นโปรดอัพเดต!";
            } else if (language.equals("hi")) {
                p_2.e = "शीघ्र";
                p_2.f_3 = "नया संस्करण उपलब्ध है, अपग्रेड करें!";
                p_2.g_3 = "ठीक";
                p_2.h = "नए संस्करण को और अधिक रोमांचक है, अपडेट कर लें!";
            } else if (language.equals("ms")) {
                p_2.e = "prompt";
                p_2.f_3 = "Versi baru boleh didapati, sila upgrade!";
                p_2.g_3 = "OKAY";
                p_2.h = "Versi baru yang lebih menarik, sila kemas kini!";
            } else if (language.equals("id") || language.equals("in")) {
                p_2.e = "cepat";
                p_2.f_3 = "Versi baru yang tersedia, silahkan upgrade!";
                p_2.g_3 = "OKE";
                p_2.h = "Versi baru yang lebih menarik, perbarui!";
            } else if (language.equals("vi")) {
                p_2.e = "nhanh chóng";
                p_2.f_3 = "Phiên bản mới có sẵn, hãy nâng cấp!";
                p_2.g_3 = "ĐƯỢC";
                p_2.h = "Các phiên bản mới là thú vị hơn, vui lòng cập nhật!";
            } else if (language.equals("tl")) {
                p_2.e = "Paalala";
                p_2.f_3 = "May bagong bersyon, mangyaring mag-upgrade!";
                p_2.g_3 = "OK";
                p_2.h = "Ang bagong bersyon ay mas kapana-panabik, mangyaring i-update!";
            }
        }

        platform.init(activity);

        PlatformInit.init(activity);
        ActivityHolder.activity = activity;
        ChannelConfig.activity = activity;
        // Reading is two-level: this stored value is the name of the key, and the app key itself
        // is read under that name at the next step. For example, with nothing stored under
        // "CurAppKey", the name becomes "um_appKey(new)" and umAppKey is whatever is stored under
        // "um_appKey(new)". ChannelConfig.activity must be assigned before this line because
        // readString reads through it.
        ChannelConfig.appKeyName = Logger2.readString(ChannelConfig.activity, "CurAppKey");
        if (ChannelConfig.appKeyName.equals("")) {
            ChannelConfig.appKeyName = "um_appKey(new)";
        }

        ChannelConfig.appSecretName = Logger2.readString(ChannelConfig.activity, "CurAppSecret");
        if (ChannelConfig.appSecretName.equals("")) {
            ChannelConfig.appSecretName = "um_appSecret(new)";
        }

        ChannelConfig.umAppKey = Logger2.readString(ChannelConfig.activity, ChannelConfig.appKeyName);
        ChannelConfig.umAppSecret = Logger2.readString(ChannelConfig.activity, ChannelConfig.appSecretName);

        // Only when no key was stored does the um_type string resource choose how ChannelConfig
        // picks one; any other value does nothing, and any exception, such as a missing resource,
        // is swallowed so startup continues.
        String typeString;
        if (ChannelConfig.umAppKey.equals("")) {
            try {
                typeString = ChannelConfig.activity.getResources().getString(R.string.um_type);
                if (typeString.equals("country")) {
                    ChannelConfig.initByCountry();
                } else if (typeString.equals("weight")) {
                    ChannelConfig.initByWeight();
                } else if (typeString.equals("channel")) {
                    ChannelConfig.initByChannel();
                }
            } catch (Exception ignored) {
                ;
            }
        }

        // The channel falls back in order: stored local channel, then ChannelTracker.pidOfTrack,
        // then the literal "Other", so ChannelConfig.init always runs exactly once with a
        // non-empty channel.
        typeString = ChannelConfig.getLocalChannel();
        if (typeString.equals("")) {
            Logger2.log("本地没有友盟渠道，开启线程等待渠道");
            typeString = ChannelTracker.pidOfTrack(ChannelConfig.activity);
            if (typeString.equals("")) {
                Logger2.log("um渠道获取失败");
                Logger2.log("使用默认渠道 关闭线程");
                ChannelConfig.init(ChannelConfig.umAppKey, "Other");
            } else {
                Logger2.log("um渠道获取完成 关闭线程");
                ChannelConfig.init(ChannelConfig.umAppKey, typeString);
            }
        } else {
            Logger2.log("本地有渠道，直接初始化");
            ChannelConfig.init(ChannelConfig.umAppKey, typeString);
        }

        Logger2.log("init:" + ChannelConfig.umAppKey);

        Logger2.log("init");
        FriendNames.activity = activity;
        SharedPreferences sharedPreferences = activity.getSharedPreferences("Cocos2dxPrefsFiles", Context.MODE_PRIVATE);
        // Starts as one empty entry so that an absent list yields "???" in all five slots.
        String[] friendNames = {""};
        String friendList = sharedPreferences.getString("UserFrindNameList", "");
        if (!friendList.equals("")) {
            // String.split drops trailing empty strings; for example "Ann&&Bob&" gives ["Ann", "",
            // "Bob"], which fills the slots as Ann, ???, Bob, ???, ???.
            friendNames = friendList.split("&");
        }
        // Missing or empty entries are shown as "???"
        for (int i = 0; i < 5; i++) {
            // Writes into FriendNames.names in place, so that array must hold at least five
            // entries or this loop throws.
            String[] names = FriendNames.names;
            if (i < friendNames.length && !friendNames[i].equals("")) {
                names[i] = friendNames[i];
            } else {
                names[i] = "???";
            }
            Logger2.log("mUserFrindNameListKey:" + names[i]);
        }
        // Called after all five slots are written.
        FriendNames.refresh();

        NetworkMonitor.enabled = true;
        // Must be assigned before the registerReceiver call below, which is made through this
        // field.
        NetworkMonitor.activity = activity;
        new Thread(new BackgroundTask(0)).start();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        // Listens for connectivity-change broadcasts for the rest of the activity's life; no
        // matching unregister happens here.
        NetworkMonitor.activity.registerReceiver(NetworkMonitor.receiver, filter);

        ActivityStore.activity = activity;
        // Logs the value held before the read on the next line, not the stored one.
        Logger2.log("saveData:" + LaunchState.isFirstLaunch);
        // True when the stored int "isNewUser_1" is 0 or absent, since the default passed is 0.
        // The task started next runs only after this flag is set.
        LaunchState.isFirstLaunch = activity.getSharedPreferences(LaunchState.prefsName, Context.MODE_PRIVATE).getInt("isNewUser_1", 0) == 0;
        Logger2.log("mIsFirstLaunch:" + LaunchState.isFirstLaunch);
        new Thread(new BackgroundTask(8)).start();

        Logger2.log("init");
        com.moloco.sdk.internal.publisher.g0.c = FirebaseAnalytics.getInstance(activity);
        com.moloco.sdk.internal.publisher.g0.a = true;
        com.moloco.sdk.internal.publisher.g0.b = activity;
        p_2.t();
        IAPUtils.getInstance().init(activity);

        Logger2.log("init");
        com.moloco.sdk.internal.publisher.g0.c = FirebaseAnalytics.getInstance(activity);
        com.moloco.sdk.internal.publisher.g0.a = true;
        com.moloco.sdk.internal.publisher.g0.b = activity;
        p_2.t();
        IAPUtils.getInstance().init(activity);

        String adjustAppKey = activity.getString(com.red.libbulldog.R.string.adjust_app_token);
        // The token comes from a string resource, and the environment is fixed to "production".
        AdjustConfig config = new AdjustConfig(activity, adjustAppKey, "production");
        config.setOnAttributionChangedListener(new o_2(20));
        // Only error-level Adjust logs are emitted, regardless of setDebugMode.
        config.setLogLevel(LogLevel.ERROR);
        Adjust.initSdk(config);

        // Created last, so requestConsent returns without action if called before init reaches
        // this point.
        consentManager = new ConsentManager(activity);
    }

    public static void requestConsent() {
        if (activity != null) {
            ConsentManager manager = consentManager;
            if (manager != null) {
                // A new task is built on every call, even when the update below is skipped.
                CallbackTask task = new CallbackTask(0);
                // Only one consent info update is requested
                if (!manager.requested) {
                    // The flag is set before the asynchronous request starts, so a second call
                    // made while the first is still pending is also skipped. The success and
                    // failure listeners both receive the manager and the task.
                    manager.requested = true;
                    manager.consentInformation.requestConsentInfoUpdate(manager.activity, manager.requestParameters,
                            new ConsentSuccessListener(manager, task, 0), new ConsentFailureListener(manager, task, 0));
                }
            }
        }
    }

    public static void setDebugMode(boolean isTest) {
        // All three logging switches follow the same flag: Logger2, the Facebook SDK and
        // IAPLogger.
        Logger2.debugEnabled = isTest;
        FacebookSdk.setIsDebugEnabled(isTest);
        if (isTest) {
            Logger2.log("测试标准事件");
            // Added only when true; this method never removes it, so a later call with false
            // leaves APP_EVENTS logging in place.
            FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);
        }
        IAPLogger.setIsEnable(isTest);
    }
}
