/*
 * Robolectric tests of the MainActivity calls that report to Unity: version and device info,
 * analytics events, the city from a GPS fix, and a head photo taken by camera or picked from the
 * gallery. Each test starts the activity through startMain, calls one method, runs posted work
 * with idle, and reads what was sent under a Unity method name with unity, or every such message
 * with unityAll. Values the device withholds are expected missing from the JSON.
 */
package com.example.wx;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.tendcloud.tenddata.TalkingDataGA;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import static com.example.wx.TestSupport.idle;
import static com.example.wx.TestSupport.logged;
import static com.example.wx.TestSupport.startMain;
import static com.example.wx.TestSupport.unity;
import static com.example.wx.TestSupport.unityAll;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoTest {

    @Test
    public void versionCodeIsTheManifests() throws Exception {
        startMain().getVersionCode();
        idle();
        assertEquals("3", unity("getVersionCodeInfo"));
    }

    @Test
    public void deviceInfoHoldsTheDevicesValuesAndLeavesOutWithheldOnes() throws Exception {
        MainActivity activity = startMain();
        activity.GetDeviceInfo();
        idle();
        JSONObject info = new JSONObject(unity("ReceiveDeviceInfo"));
        assertEquals("android", info.getString("deviceType"));
        assertEquals("1.0.3", info.getString("version"));
        assertEquals(Build.VERSION.RELEASE, info.getString("osVersion"));
        assertEquals(Build.MODEL, info.getString("deviceName"));
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        // Only the width prefix is checked, since the string is width*height as built by
        // Util.getResolutionRatio.
        assertTrue(info.getString("screen").startsWith(width + "*"));
        // Util divides available bytes by 1024*1024 with integer division, so 536870912 bytes
        // report 512 and anything below one megabyte reports 0, hence the lower bound of zero.
        assertTrue(Long.parseLong(info.getString("getmem_UNUSED")) >= 0);
        // Without READ_PHONE_STATE, Util turns the SecurityException from getDeviceId into null,
        // and the key is expected absent rather than present with a null value; likewise the MAC
        // address.
        assertFalse(info.has("imei"));
        assertFalse(info.has("macAddress"));

        // Granting the permission and giving the shadow a device id makes the next report carry
        // it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((android.telephony.TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860001");
        activity.GetDeviceInfo();
        idle();
        info = new JSONObject(unity("ReceiveDeviceInfo"));
        assertEquals("860001", info.getString("imei"));
    }

    @Test
    public void eventsHandTheAnalyticsServiceTheirValues() throws Exception {
        MainActivity activity = startMain();
        // setEvent splits the value on |; known names map the fields in order to named parameters,
        // so "sword|3|0|1" becomes weaponType, level, index1 and index2.
        activity.setEvent("onAddUpMode", "2");
        activity.setEvent("pickWeapon", "sword|3|0|1");
        activity.setEvent("finishBattle", "3|1|12|5");
        activity.setEvent("other", "1|2");
        activity.onPurchase("gem", 2, 9.5);
        activity.onReward(100, "quest");
        assertTrue(logged(TalkingDataGA.TAG, "onEvent onAddUpMode {mode=2}"));
        for (String value : new String[] {"weaponType=sword", "level=3", "index1=0", "index2=1"}) {
            assertTrue(value, logged(TalkingDataGA.TAG, value));
        }
        for (String value : new String[] {"roleLevel=3", "win=1", "totalRound=12", "times=5"}) {
            assertTrue(value, logged(TalkingDataGA.TAG, value));
        }
        assertTrue(logged(TalkingDataGA.TAG, "onEvent other {}"));
        assertTrue(logged(TalkingDataGA.TAG, "onPurchase gem 2 9.5"));
        // The reward amount is logged as 100.0, so the int reaches the service as floating point.
        assertTrue(logged(TalkingDataGA.TAG, "onReward 100.0 quest"));
    }

    /** Names places north of 23° Guangzhou and the others Shenzhen, as a Geocoder with a server would. */
    @Implements(Geocoder.class)
    public static class NamingGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.CHINA);
            address.setAdminArea("广东省");
            // 22.54 gives 深圳市 and 23.13 gives 广州市; a latitude of exactly 23 would also give
            // Shenzhen, since the test is strictly greater.
            address.setLocality(latitude > 23 ? "广州市" : "深圳市");
            return Collections.singletonList(address);
        }
    }

    @Test
    @Config(shadows = NamingGeocoder.class)
    public void eachCallReportsTheCityOfItsFirstFixOnceThenNoMoreUpdates() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity activity = startMain();
        LocationManager locations = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Each round makes a new GetCity call and feeds it one fix, so two calls must give two
        // reports in call order.
        for (double latitude : new double[] {22.54, 23.13}) {
            activity.GetCity();
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(latitude);
            fix.setLongitude(113.5);
            shadowOf(locations).simulateLocation(fix);
            idle();
        }
        assertEquals(Arrays.asList("深圳市", "广州市"), unityAll("JavaCityBack"));
        // No GPS request is left after both fixes, so each call stops listening once it has
        // reported.
        assertTrue(shadowOf(locations).getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty());
    }

    @Test
    public void headPhotoFromCameraIsSavedAndGalleryIsReadCancelChangesNothing() throws Exception {
        MainActivity activity = startMain();
        File photos = new File(Environment.getExternalStorageDirectory(), "meitian_photos");
        // Reading it off here means the next getNextStartedActivityForResult returns the camera
        // intent.
        shadowOf(activity).getNextStartedActivityForResult(); // the permission request of onCreate
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        activity.setHead(1);
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // A cancelled camera result saves nothing; the photos folder isn't even created.
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_CANCELED, null);
        assertFalse(photos.exists());
        // With RESULT_OK the bitmap from the data extra is saved as the folder's only file, named
        // MT, thirteen digits and .jpg.
        Intent shot = new Intent().putExtra("data", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, shot);
        String[] saved = photos.list();
        assertEquals(1, saved.length);
        assertTrue(saved[0].matches("MT\\d{13}\\.jpg"));

        activity.setHead(2);
        ShadowActivity.IntentForResult gallery = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
        assertEquals("image/*", gallery.intent.getType());
        Uri picked = Uri.parse("content://com.example.gallery/images/7");
        final String path = new File(photos, saved[0]).getPath();
        final List<String> read = new ArrayList<String>();
        // The cursor logs each access, so the expected list proves the path is read from
        // MediaStore's DATA column at the index it returned, and that the cursor is closed
        // afterwards.
        shadowOf(activity.getContentResolver()).setCursor(picked, new BaseCursor() {
            @Override public boolean moveToFirst() { return true; }
            @Override public int getColumnIndex(String column) { read.add(column); return 0; }
            @Override public String getString(int index) { read.add("path"); return path; }
            @Override public void close() { read.add("closed"); }
        });
        // Both fields are cleared by reflection so the checks below show that the gallery result
        // set them.
        setField(activity, "picPath", null);
        setField(activity, "photo", null);
        shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(Arrays.asList(MediaStore.Images.Media.DATA, "path", "closed"), read);
        assertEquals(path, field(activity, "picPath"));
        assertNotNull(field(activity, "photo"));

        // A gallery without that image answers no rows, or no cursor at all: the picture stays.
        read.clear();
        // Even a cursor with no first row must be closed, which is the single "closed" the list
        // ends with.
        shadowOf(activity.getContentResolver()).setCursor(picked, new BaseCursor() {
            @Override public boolean moveToFirst() { return false; }
            @Override public void close() { read.add("closed"); }
        });
        shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(picked));
        shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://com.example.gallery/images/8")));
        assertEquals(Collections.singletonList("closed"), read);
        assertEquals(path, field(activity, "picPath"));
    }

    /**
     * getDeclaredField searches only the object's own class, so a field declared in a superclass
     * isn't found.
     */
    private static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    private static void setField(Object owner, String name, Object value) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(owner, value);
    }
}
