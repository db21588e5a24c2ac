/*
 * Runs Android-facing helpers from the AppUtils companion under Robolectric, faking storage state,
 * build properties, the package manager and parcels so each result can be checked without a
 * device. Expansion file lookup, manufacturer-specific settings intents with their fallback,
 * nullable parcelable round trips, and renderer and player factories each get one test. The
 * settings test changes static Build fields through reflection and leaves them changed, and the
 * activity field must be assigned before started is called.
 */
package app.util2

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Rect
import android.os.Build
import android.os.Environment
import android.os.Parcel
import android.provider.Settings
import app.util2.AppUtils.Companion as U
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.r0_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.a_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.*
import java.io.File
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class AppUtilsAndroidTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun obbFiles() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        // The file sits in the obb directory for this package and is named with main, version 3
        // and the package name, so only a lookup for version 3 finds it.
        val dir = File(Environment.getExternalStorageDirectory(), "Android/obb/${app.packageName}").apply { mkdirs() }
        val obb = File(dir, "main.3.${app.packageName}.obb").apply { writeText("x") }
        assertEquals(setOf(obb.path), U.getObbFiles(app, 3)!!.a.keys)
        // A version without a file, version 0 and unmounted storage all give null.
        assertNull(U.getObbFiles(app, 4))
        assertNull(U.getObbFiles(app, 0))
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED)
        assertNull(U.getObbFiles(app, 3))
    }

    private lateinit var activity: Activity

    /**
     * Sets both Build fields, clears earlier started activities, and returns the first intent
     * openAutoStartSettings starts, or null if none.
     */
    private fun started(manufacturer: String, brand: String = manufacturer): Intent? {
        ReflectionHelpers.setStaticField(Build::class.java, "MANUFACTURER", manufacturer)
        ReflectionHelpers.setStaticField(Build::class.java, "BRAND", brand)
        shadowOf(activity).clearNextStartedActivities()
        U.openAutoStartSettings(activity)
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun settingsIntents() {
        activity = Robolectric.buildActivity(Activity::class.java).get()
        // With activity checking on, Robolectric fails a start whose intent resolves to no
        // registered activity, so only the components registered below can open.
        shadowOf(app).checkActivities(true)
        val pm = shadowOf(app.packageManager)
        val details = ComponentName("com.android.settings", "Details")
        pm.addActivityIfNotPresent(details)
        pm.addIntentFilterForActivity(details, IntentFilter(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply { addDataScheme("package"); addCategory(Intent.CATEGORY_DEFAULT) })
        for (c in listOf("com.miui.securitycenter/com.miui.permcenter.autostart.AutoStartManagementActivity",
                "com.oppo.safe/com.oppo.safe.permission.startup.StartupAppListActivity",
                "com.huawei.systemmanager/com.huawei.systemmanager.optimize.process.ProtectActivity"))
            pm.addActivityIfNotPresent(ComponentName.unflattenFromString(c)!!)

        assertEquals("com.miui.securitycenter", started("Xiaomi")!!.component!!.packageName)
        assertEquals("com.oppo.safe", started("OPPO")!!.component!!.packageName)
        // This case is matched on brand, since the manufacturer is unknown.
        assertEquals("com.huawei.systemmanager", started("unknown", "Honor")!!.component!!.packageName)
        // Manufacturers without a registered component fall back to the application details screen
        // for this app's package.
        for (fallback in listOf(started("vivo"), started("LeTV"), started("Samsung"))) {
            assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, fallback!!.action)
            assertEquals("package:org.cocos2dx.cpp", fallback.dataString)
        }
        // A null intent starts nothing and does not throw.
        U.startActivitySafely(activity, null)
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun parcels() {
        val parcel = Parcel.obtain()
        U.writeNullableParcelable(parcel, Rect(1, 2, 3, 4), 0)
        U.writeNullableParcelable(parcel, null, 0)
        // Both values, null included, are read back in write order once the position is reset to
        // 0.
        parcel.setDataPosition(0)
        assertEquals(Rect(1, 2, 3, 4), U.readNullableParcelable(parcel, Rect.CREATOR))
        assertNull(U.readNullableParcelable(parcel, Rect.CREATOR))
    }

    @Test
    fun renderersAndPlayers() {
        val linear = a_2.Linear(a_2.Tracking(listOf("u")), "data")
        // Builds a linear ad with the given companion, delay and timeout, and returns the renderer
        // list from the result.
        fun render(companion: Any?, delay: Int, timeout: Int) = U.createLinearAdRenderer(a_2(linear, companion, 1, 2, "dec"), r0_2(),
            app, com.moloco.sdk.internal.services.events.c_2(), true, null, 5, delay, timeout, false, true).a
        // With a companion, three renderers are built, and the negative delay and timeout both
        // appear as 0 in the second and third.
        val all = render("companion", -1, -3)
        assertEquals(listOf(v_2::class, t_2::class, u_2::class), all.map { it::class })
        assertEquals(listOf(linear, 0, 0), listOf((all[0] as v_2).a.a, (all[1] as t_2).a.b, (all[2] as u_2).a.b))
        // Without a companion only two renderers are built, and the timeout 9 passes through
        // unchanged.
        val some = render(null, 7, 9)
        assertEquals(listOf(v_2::class, u_2::class), some.map { it::class })
        assertEquals(9, (some[1] as u_2).a.b)
        // The player name is matched case-sensitively, so lowercase and uppercase pick different
        // implementations.
        assertTrue(U.createPlayer(app, "exo") is ig.b_2)
        assertTrue(U.createPlayer(app, "EXO") is jg.e_2)
    }
}
