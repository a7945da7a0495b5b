/*
 * Registers the device with the push web service in two steps: first a GCM registration id, then
 * an SDID. Subclasses supply the GCM service class and their own no-argument entry point, which
 * can delegate to the five-argument overload. That overload stores the URL base, then either
 * reuses a stored SDID or posts the registration id with OkHttp. Both outcomes reach the main
 * thread through mHandler. There, onSDID stores the SDID and tells the GCM service class and the
 * optional listener, while onError reaches only the listener.
 */
package com.alletia.spushnotifications.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alletia.spushnotifications.classes.PreferencesSPush;
import com.google.android.gcm.GCMRegistrar;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.io.IOException;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Registers the device for push: GCM gives a registration id, the push web service turns it into
 * an SDID, which goes to the GCM service class (onSDIDReceived) and to the listener.
 */
public abstract class SModPushNotificationsBaseManager {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final String WS_REGISTER = "register";

    protected Context mContext;
    protected GCMIntentServiceBase.OnRegisterListener mOnRegisterListener;

    /**
     * Bound to the main looper, so the callbacks below run on the UI thread even though OkHttp
     * answers on its own threads.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public SModPushNotificationsBaseManager(Context context) {
        this.mContext = context;
    }

    public SModPushNotificationsBaseManager(Context context, GCMIntentServiceBase.OnRegisterListener onRegisterListener) {
        this.mContext = context;
        this.mOnRegisterListener = onRegisterListener;
    }

    protected abstract GCMIntentServiceBase getGCM();

    public abstract void registerAppForPushNotifications();

    /**
     * Asks the push web service (urlBase + "register", JSON) for this device's SDID. Without
     * forceRegister, an SDID got before is given again without asking. userId ties the device to
     * a user of the app; empty for none.
     */
    public void registerAppForPushNotifications(final String appToken, final String senderId, final String urlBase,
                                                final boolean forceRegister, final String userId) {
        final GCMIntentServiceBase gcm = getGCM();
        // Stored before the early return, so even a reused SDID leaves in place the base that
        // later list requests will use.
        PreferencesSPush.setUrlBase(mContext, urlBase);

        String sdid = PreferencesSPush.getSDID(mContext);
        // With forceRegister false and an SDID already stored, that SDID is reported again and no
        // request is made; with forceRegister true the service is always asked.
        if (!forceRegister && !TextUtils.isEmpty(sdid)) {
            onSDID(gcm, sdid);
            return;
        }

        String registrationId = GCMRegistrar.getRegistrationId(mContext);
        // GCM registration is only started when no registration id is stored yet.
        if (TextUtils.isEmpty(registrationId)) {
            GCMRegistrar.register(mContext, senderId);
            registrationId = GCMRegistrar.getRegistrationId(mContext);
        }

        JsonObject body = new JsonObject();
        body.addProperty("lang", Locale.getDefault().getLanguage());
        body.addProperty("token", appToken);
        body.addProperty("regid", registrationId);
        body.addProperty("platform", "android");
        body.addProperty("user", userId);

        Request request = new Request.Builder()
                .url(urlBase + WS_REGISTER)
                .post(RequestBody.create(JSON, body.toString()))
                .build();
        // enqueue returns at once; the callback runs later on an OkHttp thread.
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onError(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    if (!response.isSuccessful()) {
                        onError("HTTP " + response.code());
                        return;
                    }
                    RegisterAnswer answer = new Gson().fromJson(response.body().string(), RegisterAnswer.class);
                    // An answer without an sdid field, or a body that parses to null, counts as an
                    // error just like a failed call.
                    if (answer == null || TextUtils.isEmpty(answer.sdid)) {
                        onError("No SDID");
                        return;
                    }
                    onSDID(gcm, answer.sdid);
                } catch (Exception e) {
                    onError(e.getMessage());
                } finally {
                    // Closing in finally releases the response on every path, including the early
                    // returns above.
                    response.close();
                }
            }
        });
    }

    /**
     * The SDID is written to preferences before the callbacks, so code they trigger can read it
     * back.
     */
    private void onSDID(final GCMIntentServiceBase gcm, final String sdid) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                PreferencesSPush.setSDID(mContext, sdid);
                gcm.onSDIDReceived(mContext, sdid);
                if (mOnRegisterListener != null) {
                    mOnRegisterListener.onRegistered(sdid);
                }
            }
        });
    }

    private void onError(final String error) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mOnRegisterListener != null) {
                    mOnRegisterListener.onError(error);
                }
            }
        });
    }

    private static class RegisterAnswer {
        @SerializedName("sdid")
        String sdid;
    }
}
