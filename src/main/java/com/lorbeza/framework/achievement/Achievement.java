/*
 * Connects the engine's achievement layer to the Google Play Games achievements client. Loading,
 * updating and showing each first check the connection of the client returned by native
 * getGoogleClient, then start asynchronous tasks. Load results go back through onAchievementLoaded
 * as a JSON array string, while update and show results are only traced. The constructor registers
 * a callback for the achievements screen's request code, so a result code of 10001 from that
 * screen disconnects the client. isAPIAvailable and isConnectedToSystem return false, and
 * authenticatePlayer always reports a failed authentication.
 */
package com.lorbeza.framework.achievement;

import android.content.Intent;
import android.util.JsonWriter;

import com.google.android.gms.games.achievement.AchievementRef;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.lorbeza.engine.application.ActivityManager;
import com.lorbeza.engine.application.Application;
import com.lorbeza.engine.application.IActivityResultCallback;
import com.lorbeza.framework.googleplayservices.GoogleClient;

import games.AchievementsClient;
import games.LoadAchievementsResult;

import achievements.AchievementBuffer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;

public class Achievement extends AchievementBase {
    /**
     * showAchievements passes this code to startActivityForResult, and the constructor registers
     * its callback under the same code. The two must match for the callback to run.
     */
    static final int GPACHIEVEMENT_ACTIVITY_INTENT_CODE = 9010;

    public Achievement() {
        // Registration needs ActivityManager.getActivity() to return an activity when this object
        // is built.
        ActivityManager.getActivity().addActivityResultCallback(GPACHIEVEMENT_ACTIVITY_INTENT_CODE, new IActivityResultCallback() {
            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                Application.trace("GoogleAchievement - intent onActivityResult. ResultCode : " + resultCode);
                // This result code means the Google client has to reconnect.
                if (resultCode == 10001) {
                    Application.trace("GoogleAchievement : has disconnected the Google client");
                    getGoogleClient().disconnect();
                }
            }
        });
    }

    @Override
    public boolean isAPIAvailable() {
        Application.trace("GoogleAchievement : Google Client API is currently unavailable");
        return false;
    }

    @Override
    public boolean isConnectedToSystem() {
        Application.trace("GoogleAchievement : Google Client API is currently unavailable");
        return false;
    }

    @Override
    public void resetAchievements(String problemAchievement) {
    }

    /**
     * Implemented natively. Every connection check calls it again instead of keeping the client.
     */
    public native GoogleClient getGoogleClient();

    @Override
    public void authenticatePlayer() {
        onAuthentificationComplete(false, "GoogleAchievement : Google Client API is currently unavailable");
    }

    @Override
    public void loadAchievements() {
        // When not connected, it returns without calling onAchievementLoaded, so the caller gets
        // no result at all.
        if (!getGoogleClient().isConnectedToSystem()) {
            Application.trace("GoogleAchievement - loadAchievements : not connected to system.");
            return;
        }
        AchievementsClient.get().load(false).addOnSuccessListener(new OnSuccessListener<LoadAchievementsResult>() {
            @Override
            public void onSuccess(LoadAchievementsResult result) {
                // writeJsonAchievements releases the buffer after a full write.
                String jsonAchievements = writeJsonAchievements(result.data);
                Application.trace("GoogleAchievement - loadAchievements : " + jsonAchievements);
                // Reports success with whatever text writeJsonAchievements returned, even if it
                // caught an IOException and produced a partial or empty string.
                onAchievementLoaded(true, jsonAchievements);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                Application.trace("GoogleAchievement - loadAchievements. Error : " + e.getMessage());
                // A failed load sends an empty string as the payload.
                onAchievementLoaded(false, "");
            }
        });

    }

    @Override
    public void updateAchievement(final String achievementKey, int oldStat, final int newStat, final int steps) {
        if (!getGoogleClient().isConnectedToSystem()) {
            Application.trace("GoogleAchievement - updateAchievement : not connected to system.");
            return;
        }
        // Only a one-step achievement that reaches its single step is unlocked directly. For
        // example, newStat 1 with steps 1 unlocks it, while newStat 3 with steps 5 goes to the
        // else branch.
        if (newStat == steps && steps == 1) {
            AchievementsClient.get().unlockImmediate(achievementKey).addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(Task<Void> task) {
                    boolean isSuccess = task.isSuccessful();
                    // The outcome is only traced; nothing is reported back to the engine.
                    Application.trace("GoogleAchievement - unlock onAchievementUpdated : " + achievementKey + ", status : " + (isSuccess ? "success" : "failed"));
                }
            });
        } else {
            // Passes newStat as the absolute step count, not as a difference from oldStat.
            AchievementsClient.get().setStepsImmediate(achievementKey, newStat).addOnCompleteListener(new OnCompleteListener<Boolean>() {
                @Override
                public void onComplete(Task<Boolean> task) {
                    boolean isSuccess = task.isSuccessful();
                    Application.trace("GoogleAchievement - increment onAchievementUpdated : " + achievementKey + ", status : " + (isSuccess ? "success" : "failed"));
                }
            });
        }
    }

    @Override
    public void showAchievements() {
        if (getGoogleClient().isConnectedToSystem()) {
            AchievementsClient.get().getAchievementsIntent().addOnSuccessListener(new OnSuccessListener<Intent>() {
                @Override
                public void onSuccess(Intent intent) {
                    Application.trace("GoogleAchievement - showAchievements");
                    // The result of this activity comes back through the callback registered in
                    // the constructor.
                    ActivityManager.getActivity().startActivityForResult(intent, GPACHIEVEMENT_ACTIVITY_INTENT_CODE);
                }
            });
        } else {
            Application.trace("GoogleAchievement - showAchievements : not connected to system.");
            return;
        }
    }

    /**
     * Writes one JSON object per buffer entry with id, title, description, isIncremental,
     * currentSteps, totalSteps, isHidden and isUnlocked. The objects are written as UTF-8 into an
     * in-memory stream, which is then converted to a String.
     */
    private String writeJsonAchievements(AchievementBuffer buffer) {
        ByteArrayOutputStream result = new ByteArrayOutputStream();
        try {
            JsonWriter jsonWriter = new JsonWriter(new OutputStreamWriter(result, "UTF-8"));
            jsonWriter.beginArray();
            for (int i = 0; i < buffer.getCount(); ++i) {
                AchievementRef achievement = new AchievementRef(buffer.dataHolder, i);
                int currentSteps = 0;
                // These defaults mean a non-incremental achievement is written as 0 of 1 steps, so
                // a reader can treat every entry as step-based.
                int totalSteps = 1;

                jsonWriter.beginObject();
                jsonWriter.name("id").value(achievement.getString("external_achievement_id"));
                jsonWriter.name("title").value(achievement.getString("name"));
                jsonWriter.name("description").value(achievement.getString("description"));

                int type = achievement.getInteger("type");
                // Only type 1 reads real step counts from the reference; any other type keeps the
                // 0/1 defaults.
                boolean isIncremental = type == 1;
                jsonWriter.name("isIncremental").value(isIncremental);

                if (isIncremental) {
                    currentSteps = achievement.getCurrentSteps();
                    totalSteps = achievement.getTotalSteps();
                }

                jsonWriter.name("currentSteps").value(currentSteps);
                jsonWriter.name("totalSteps").value(totalSteps);


                int state = achievement.getInteger("state");
                // The same state value sets both flags: 2 sets isHidden and 0 sets isUnlocked. Any
                // other value leaves both false.
                boolean isHidden = state == 2;
                jsonWriter.name("isHidden").value(isHidden);

                boolean isUnlocked = state == 0;
                jsonWriter.name("isUnlocked").value(isUnlocked);

                jsonWriter.endObject();
            }
            jsonWriter.endArray();
            // Closing flushes the buffered OutputStreamWriter into result. Without it, result
            // could miss the end of the JSON.
            jsonWriter.close();
            buffer.release();
        } catch (UnsupportedEncodingException e) {
            Application.trace("GoogleAchievement - writeJsonAchievements UnsupportedEncodingException. Error : " + e.getMessage());
        } catch (IOException e) {
            Application.trace("GoogleAchievement - writeJsonAchievements IOException. Error : " + e.getMessage());
        }

        // If an exception is caught, this returns only the bytes that reached result before it,
        // possibly none.
        return result.toString();
    }
}
