/*
 * Robolectric tests of the voice and text chat calls on MainActivity: sign-in, text and sound
 * messages, recording and playback, groups, the blacklist and the record-permission check. Each
 * call answers Unity, and answer parses the last message sent to a Driver method as JSON. loggedIn
 * signs in as u1 first, because the tests before it show that calls made before login fail. Two
 * tests replace Android's media classes with Robolectric shadows, one with media info for playback
 * and one with a recorder that refuses to start.
 */
package com.example.wx;

import android.media.MediaRecorder;
import android.os.Environment;
import android.os.Looper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;

import static com.example.wx.TestSupport.idle;
import static com.example.wx.TestSupport.startMain;
import static com.example.wx.TestSupport.unity;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VoiceChatTest {

    /**
     * Only the most recent message counts, so an assert after a second call of the same kind sees
     * the second answer.
     */
    private static JSONObject answer(String method) throws Exception {
        return new JSONObject(unity(method));
    }

    private static MainActivity loggedIn() throws Exception {
        MainActivity activity = startMain();
        activity.loginSoundSdk("u1", "sig");
        idle();
        return activity;
    }

    @Test
    public void callsBeforeLoginFailAndLoginAnswers() throws Exception {
        MainActivity activity = startMain();
        // Before login, send and join must still answer, each with the error "not logged in".
        activity.sendTextMsg("u2", 1, "hi");
        activity.addGroup("g1");
        idle();
        assertEquals("not logged in", answer("OnChatSendText").getString("error"));
        assertEquals("not logged in", answer("OnChatJoinGroup").getString("error"));
        // An empty identifier is refused with ret -1; the later login with u1 answers ret 0 and
        // echoes the identifier.
        activity.loginSoundSdk("", "sig");
        idle();
        assertEquals(-1, answer("OnChatLogin").getInt("ret"));
        activity.loginSoundSdk("u1", "sig");
        idle();
        assertEquals(0, answer("OnChatLogin").getInt("ret"));
        assertEquals("u1", answer("OnChatLogin").getString("identifier"));
    }

    @Test
    public void textMessageCarriesReceiverTextAndProfile() throws Exception {
        MainActivity activity = loggedIn();
        activity.modifyProfile("hero", 1, "face.png", "sign");
        activity.sendTextMsg("u2", 2, "hello");
        idle();
        JSONObject sent = answer("OnChatSendText");
        assertEquals("u2", sent.getString("receiver"));
        assertEquals("hello", sent.getString("text"));
        assertEquals("hero", sent.getJSONObject("profile").getString("roleName"));
        // A text to the user u2 gives no OnChatRecvMessage; only after joining g1 does a text to
        // g1 come back as received, with sender u1.
        assertNull(unity("OnChatRecvMessage"));
        activity.addGroup("g1");
        activity.sendTextMsg("g1", 2, "hi");
        idle();
        JSONObject received = answer("OnChatRecvMessage");
        assertEquals("u1", received.getString("sender"));
        assertEquals("g1", received.getString("receiver"));
        assertEquals("hi", received.getString("text"));
    }

    @Test
    public void recordStopAndSendTheRecordingOnce() throws Exception {
        MainActivity activity = loggedIn();
        // With nothing recorded, stopRecord gives false; after startRecord it gives true.
        assertFalse(activity.stopRecord());
        activity.startRecord();
        idle();
        assertTrue(activity.stopRecord());
        // u1 is the signed-in user, so the sound sent to u1 also arrives as a received message
        // with the same url, a path under filesDir/fnsound.
        activity.sendSoundMsg("u1", 1);
        idle();
        JSONObject sent = answer("OnChatSendSound");
        assertEquals("u1", sent.getString("receiver"));
        assertTrue(sent.getString("url").startsWith(new File(activity.getFilesDir(), "fnsound").getPath()));
        assertEquals(sent.getString("url"), answer("OnChatRecvMessage").getString("url"));
        // A recording can be sent only once: the second send answers "no recording to send".
        activity.sendSoundMsg("u2", 1);
        idle();
        assertEquals("no recording to send", answer("OnChatSendSound").getString("error"));
    }

    @Test
    public void playReturnsLengthAndCompletesUnlessStopped() throws Exception {
        MainActivity activity = startMain();
        // MediaInfo(2000, 0) gives the file a 2000 ms duration, so playRecord returns 2000 / 1000
        // = 2 seconds.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/rec/a.m4a"), new ShadowMediaPlayer.MediaInfo(2000, 0));
        assertEquals(2f, activity.playRecord("/rec/a.m4a", 1f), 0.001f);
        // Advancing the looper 3 s passes the 2 s length, so the completion for a.m4a is sent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("/rec/a.m4a", answer("OnChatSoundComplete").getString("url"));

        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/rec/b.m4a"), new ShadowMediaPlayer.MediaInfo(2000, 0));
        activity.playRecord("/rec/b.m4a", 1f);
        activity.stopPlayRecord("/rec/b.m4a");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // b.m4a was stopped before its end, so no completion is sent for it and the last one is
        // still a.m4a.
        assertEquals("/rec/a.m4a", answer("OnChatSoundComplete").getString("url"));
    }

    @Test
    public void groupsJoinQuitAndDelete() throws Exception {
        MainActivity activity = loggedIn();
        activity.addGroup("g1");
        idle();
        assertEquals("g1", answer("OnChatJoinGroup").getString("groupId"));
        activity.quitGroup("g2");
        idle();
        // Quitting a group not joined answers an error naming the group; quitting g1 answers ret
        // 0.
        assertEquals("group not joined: g2", answer("OnChatQuitGroup").getString("error"));
        activity.quitGroup("g1");
        idle();
        assertEquals(0, answer("OnChatQuitGroup").getInt("ret"));
        activity.deleteGroup("g1");
        idle();
        assertEquals("g1", answer("OnChatDeleteGroup").getString("groupId"));
        // An empty group id is refused with "empty id".
        activity.addGroup("");
        idle();
        assertEquals("empty id", answer("OnChatJoinGroup").getString("error"));
    }

    @Test
    public void blackListAsItStands() throws Exception {
        MainActivity activity = loggedIn();
        // The ids are given comma-separated; "a,b" becomes the JSON array ["a","b"], and each
        // answer carries the whole list after the change.
        activity.addBlackList("a,b");
        idle();
        assertEquals("[\"a\",\"b\"]", answer("OnChatAddBlackList").getJSONArray("blackList").toString());
        activity.delBlackList("a");
        idle();
        assertEquals("[\"b\"]", answer("OnChatDelBlackList").getJSONArray("blackList").toString());
        activity.getBlackList();
        idle();
        assertEquals("[\"b\"]", answer("OnChatGetBlackList").getJSONArray("blackList").toString());
    }

    @Test
    public void checkRecordPermissionReplacesItsThrowawayRecording() throws Exception {
        MainActivity activity = startMain();
        // A file is planted at wxdzz/test.mp4 on external storage; after checkRecordPermission it
        // must no longer exist there.
        File old = new File(Environment.getExternalStorageDirectory(), "wxdzz/test.mp4");
        old.getParentFile().mkdirs();
        assertTrue(old.createNewFile());
        activity.checkRecordPermission();
        idle();
        assertFalse(old.exists());
    }

    /** A recorder that fails to start, as one does without the microphone. */
    @Implements(MediaRecorder.class)
    public static class RefusingRecorder extends ShadowMediaRecorder {
        /**
         * Static because the shadow is created by Robolectric, not by the test, which reads the
         * count through the class; it is set to 0 before use because static state outlives a
         * single test.
         */
        static int released;

        @Implementation
        protected void start() {
            // Throwing from start stands in for a recorder that cannot get the microphone.
            throw new RuntimeException("start failed.");
        }

        @Implementation
        protected void release() {
            released++;
            // Calling super keeps ShadowMediaRecorder's own release behaviour while counting.
            super.release();
        }
    }

    @Test
    @Config(shadows = RefusingRecorder.class)
    public void checkRecordPermissionReleasesTheRecorderWhenRecordingFails() throws Exception {
        MainActivity activity = startMain();
        RefusingRecorder.released = 0;
        activity.checkRecordPermission();
        idle();
        // After the failed start the recorder must be released exactly once.
        assertEquals(1, RefusingRecorder.released);
    }
}
