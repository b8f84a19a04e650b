/*
 * Wraps one object and implements many unrelated callback interfaces. Kind tells which role an
 * instance plays, and value holds the object that role works on. Methods that cast value fail with
 * a ClassCastException when called on an instance of another role. The int-only constructor builds
 * value itself, the ContentInfo and TextView constructors fix kind at 6 and 9, and kind also picks
 * the branch in build, create and toString.
 */
package app.core;

import android.content.ClipData;
import android.content.ContentResolver;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContentInfo;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import app.menu.Toolbar;
import androidx.appcompat.widget.d1_2;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import app.accessibility.NodeProviderBridge;
import app.accessibility.ViewCommand;
import app.adevents.AdEventHub;
import app.adsconfig.AdsSettings;
import app.appset.AppSetCallback;
import app.appset.AppSetClient;
import app.appset.AppSetParcel;
import app.appset.AppSetServiceProxy;
import app.arrays.BufferPool;
import app.digest.DigestHolder;
import app.emoji.TextViewWrapper;
import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.StreamLocalUriFetcher;
import com.bumptech.glide.load.Options;
import app.engine.JobBuilder;
import app.engine.JobFactory;
import app.fontprovider.FontEntry;
import app.fragments.MenuHostEntry;
import app.gmsapi.ConnectionListener;
import app.gmsapi.RemoteInvocation;
import app.gmsclient.ApiClient;
import app.gmsclient.ConnectionHooks;
import app.gmsclient.FailureHooks;
import app.gmsclient.FailureListener;
import app.gmsclient.ServiceClient;
import app.gmscommon.ConnectResult;
import app.loaders.ByteLoader;
import app.loaders.BytesConverter;
import app.loaders.ItemLoader;
import app.loaders.LoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import app.loaders.UriFetcherFactory;
import app.loaders.UriItemLoader;
import app.menu.MenuCallback;
import app.menu.MenuPresenter;
import androidx.appcompat.view.menu.MenuBuilder;
import app.overlay.OverlayTracker;
import app.parcel.ParcelWriter;
import com.bumptech.glide.util.pool.FactoryPools;
import app.tasks.TaskSource;
import app.typeface.StyleReader;
import app.viewsupport.ContentInfoAccess;
import app.viewsupport.ViewRegistry;

import com.google.android.gms.internal.ads.mw0;
import com.google.android.gms.internal.ads.pi;
import com.google.android.gms.internal.ads.ux0;
import com.google.android.material.behavior.SwipeDismissBehavior;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.WeakHashMap;

public class CompatWrapper implements d1_2, MenuCallback, StyleReader, ContentInfoAccess, FactoryPools.Factory,
        BytesConverter, LoaderFactory, Encoder, UriFetcherFactory, mw0, ConnectionHooks, FailureHooks,
        RemoteInvocation, ViewCommand {

    public final int kind;
    /**
     * The type of value depends on kind: for example a HashMap for kinds 10 and 18, a Handler for
     * 12, a ByteBufferConverter for 17 and a ContentInfo for 6.
     */
    public final Object value;

    public CompatWrapper(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    /**
     * Builds value from kind alone. Any kind not listed gets a NodeProviderBridge wrapping this
     * instance. None of the declared checked exceptions leave the body, because the reflective
     * call catches them.
     */
    public CompatWrapper(int kind)
            throws IllegalAccessException, InstantiationException,
            NoSuchMethodException, InvocationTargetException {
        this.kind = kind;
        switch (kind) {
            case 10:
                value = new HashMap<>();
                break;
            case 12:
                Handler handler;
                Looper looper = Looper.getMainLooper();
                // On API 28 and up, Handler.createAsync gives a main-looper handler whose messages
                // are asynchronous and so are not held back by sync barriers.
                if (Build.VERSION.SDK_INT >= 28) {
                    handler = Handler.createAsync(looper);
                } else {
                    // Below API 28 the same kind of handler is built through the hidden
                    // three-argument constructor, with true passed as the async flag.
                    try {
                        handler = (Handler) Handler.class
                                .getDeclaredConstructor(Looper.class, android.os.Handler.Callback.class, Boolean.TYPE)
                                .newInstance(looper, null, true);
                    } catch (IllegalAccessException | InstantiationException | NoSuchMethodException e) {
                        // If the reflection fails, the code logs a warning and uses an ordinary
                        // synchronous main-looper handler instead.
                        Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e);
                        handler = new Handler(looper);
                    } catch (InvocationTargetException cause) {
                        // An exception thrown by the constructor itself is unwrapped. Runtime
                        // exceptions and errors are rethrown as they are; anything else is wrapped
                        // in a RuntimeException.
                        Throwable cause2 = cause.getCause();
                        if (cause2 instanceof RuntimeException) {
                            throw (RuntimeException) cause2;
                        }
                        if (cause2 instanceof Error) {
                            throw (Error) cause2;
                        }
                        throw new RuntimeException(cause2);
                    }
                }
                value = handler;
                break;
            case 17:
                // build() for kind 17 hands this converter to a ByteLoader.
                value = new ByteBufferConverter(16, this);
                break;
            case 18:
                value = new HashMap<>();
                break;
            case 21:
                value = new ArrayList<>();
                break;
            default:
                value = new NodeProviderBridge(this);
        }
    }

    /**
     * Fixes kind 6. A null ContentInfo throws NullPointerException here, so the ContentInfo
     * getters never see null.
     */
    public CompatWrapper(ContentInfo contentInfo) {
        kind = 6;
        this.value = Objects.requireNonNull(contentInfo);
    }

    /**
     * Fixes kind 9 and rejects a null view before wrapping it.
     */
    public CompatWrapper(TextView textView) {
        kind = 9;
        if (textView == null) {
            throw new NullPointerException("textView cannot be null");
        }
        value = new TextViewWrapper(textView);
    }

    /**
     * Expects an OverlayTracker in value, and getClass makes a null value fail at once. A
     * non-empty event.b becomes the session token unless the pi.Ba flag in AdsSettings is set.
     * Codes 8152, 8153 and 8155 each send one named event. Codes 8160 to 8162 send the failure
     * event with the code as text, for example {"error": "8161"}, and return early.
     */
    public final void handleOverlayEvent(ux0 event) {
        OverlayTracker tracker = (OverlayTracker) value;
        tracker.getClass();
        String str = event.b;
        if (!TextUtils.isEmpty(str) && !((Boolean) AdsSettings.instance.flags.get(pi.Ba))) {
            tracker.sessionToken = str;
        }
        int code = event.a;
        if (code == 8155) {
            tracker.send("onLMDOverlayClose");
        } else if (code == 8152) {
            tracker.send("onLMDOverlayOpened");
        } else if (code == 8153) {
            tracker.send("onLMDOverlayClicked");
        } else if (code == 8160 || code == 8161 || code == 8162) {
            HashMap hashMap = new HashMap();
            hashMap.put("error", String.valueOf(code));
            tracker.sendWithParams("onLMDOverlayFailedToOpen", hashMap);
            return;
        }
        // Code 8157 matches none of the branches above, so it sends nothing and only resets the
        // token, the extra and the active flag.
        if (code == 8157) {
            tracker.sessionToken = null;
            tracker.extra = null;
            tracker.active = false;
        }
    }

    /**
     * Error code 0 counts as success and goes straight to a service request with the client's
     * scopes. Any other code is passed to the failure listener, or dropped when none is set.
     */
    @Override
    public final void onBindingReport(ConnectResult result) {
        boolean succeeded = result.errorCode == 0;
        ServiceClient client = (ServiceClient) value;
        if (succeeded) {
            client.requestService(null, client.scopes());
            return;
        }
        FailureListener listener = client.failureListener;
        if (listener != null) {
            listener.onFailure(result);
        }
    }

    /**
     * Value is a SwipeDismissBehavior, and the view moves only when r(view) returns true. The view
     * goes left when d is 0 in a right-to-left layout or 1 in a left-to-right one, and right
     * otherwise. Example: a 300-pixel view with d 1 in left-to-right is offset by -300 and made
     * fully transparent.
     */
    @Override
    public final boolean perform(View view) {
        SwipeDismissBehavior swipeDismissBehavior = (SwipeDismissBehavior) value;
        if (swipeDismissBehavior.r(view)) {
            WeakHashMap weakHashMap = ViewRegistry.views;
            // Layout direction 1 is View.LAYOUT_DIRECTION_RTL.
            boolean rtl = view.getLayoutDirection() == 1;
            int direction = swipeDismissBehavior.d;
            boolean dismissToLeft = (direction == 0 && rtl) || (direction == 1 && !rtl);
            int width = view.getWidth();
            if (dismissToLeft) {
                width = -width;
            }
            view.offsetLeftAndRight(width);
            view.setAlpha(0.0f);
            return true;
        }
        return false;
    }

    /**
     * g, o and v have empty bodies here, so calls to them have no effect.
     */
    @Override
    public void g(int i) {
    }

    @Override
    public void o(int i) {
    }

    /**
     * Kind 17 returns a ByteLoader around the converter made in the constructor. Every other kind
     * returns a UriItemLoader that uses this instance as its fetcher factory.
     */
    @Override
    public final ItemLoader build(MultiModelLoaderFactory registry) {
        switch (kind) {
            case 17:
                return new ByteLoader(1, (ByteBufferConverter) value);
            default:
                return new UriItemLoader(this);
        }
    }

    @Override
    public void v(int i, float f) {
    }

    /**
     * Both connection callbacks forward unchanged to the ConnectionListener held in value.
     */
    @Override
    public final void onSuspended(int i) {
        ((ConnectionListener) value).onSuspended(i);
    }

    @Override
    public final void onConnectedToService() {
        ((ConnectionListener) value).onConnectedToService();
    }

    /**
     * Latency is wall-clock time since startMillis: a start of 1000 reported at 1250 gives 250 ms.
     */
    @Override
    public final void f(int i, long startMillis) {
        ((AdEventHub) value).reporter.reportLatency(i, System.currentTimeMillis() - startMillis);
    }

    /**
     * Passes the same elapsed time as f, together with the string and two null arguments.
     */
    @Override
    public final void j(int i, long startMillis, String str) {
        ((AdEventHub) value).reporter.reportEvent(i, System.currentTimeMillis() - startMillis, null, null, str);
    }

    /**
     * Value must be a ContentResolver, and each call makes a new fetcher for the given uri.
     */
    @Override
    public final DataFetcher fetcherFor(Uri uri) {
        return new StreamLocalUriFetcher((ContentResolver) value, uri);
    }

    @Override
    public final Class dataClass() {
        return ByteBuffer.class;
    }

    /**
     * ByteBuffer.wrap shares the array rather than copying it, so later changes to bytes show up
     * in the buffer.
     */
    @Override
    public final Object convert(byte[] bytes) {
        return ByteBuffer.wrap(bytes);
    }

    /**
     * The font getters read the FontEntry passed in, not value, so they work on an instance of any
     * kind.
     */
    @Override
    public final int weightOf(Object obj) {
        return ((FontEntry) obj).weight;
    }

    @Override
    public final boolean isItalic(Object obj) {
        return ((FontEntry) obj).italic;
    }

    /**
     * These four getters read the ContentInfo kept by the kind 6 constructor.
     */
    @Override
    public final ClipData getClip() {
        return ((ContentInfo) value).getClip();
    }

    @Override
    public final ContentInfo getWrapped() {
        return (ContentInfo) value;
    }

    @Override
    public final int getFlags() {
        return ((ContentInfo) value).getFlags();
    }

    @Override
    public final int getSource() {
        return ((ContentInfo) value).getSource();
    }

    /**
     * These defaults give no node holders and handle no actions.
     */
    public AccessibilityNodeInfoCompat createHolder(int i) {
        return null;
    }

    public AccessibilityNodeInfoCompat createSecondaryHolder(int i) {
        return null;
    }

    public boolean performAction(int i, int action, Bundle bundle) {
        return false;
    }

    /**
     * Value must be a Toolbar. A null presenter counts as no overflow menu showing.
     */
    @Override
    public final void onMenuModeChanged(MenuBuilder menu) {
        Toolbar toolbar = (Toolbar) value;

        MenuPresenter presenter = toolbar.menuView.presenter;
        boolean showing = presenter != null && presenter.isOverflowMenuShowing();

        // Menu hosts are notified only when there is no presenter or its overflow menu is not showing.
        if (!showing) {
            for (MenuHostEntry entry : toolbar.menuHostHelper.menuProviders) {
                entry.host.onMenuPrepared();
            }
        }

        toolbar.getClass();
    }

    /**
     * Always returns false, so the selection is reported as not handled here.
     */
    @Override
    public final boolean onItemSelected(MenuBuilder menu, MenuItem menuItem) {
        ((Toolbar) value).getClass();
        return false;
    }

    /**
     * Makes a synchronous call to transaction 1 of the app set service. The parcel carries the
     * interface token, then 1 to mark a present request, then an empty request, then the callback
     * binder built around taskSource. readException rethrows any error the remote side wrote, and
     * the finally block recycles both parcels in every case.
     */
    @Override
    public final void invoke(ApiClient apiClient, Object obj) {
        try {
            ServiceClient client = (AppSetClient) apiClient;
            TaskSource taskSource = (TaskSource) obj;
            AppSetServiceProxy proxy = (AppSetServiceProxy) client.service();
            AppSetCallback callback = new AppSetCallback(taskSource);
            Parcel data = Parcel.obtain();
            data.writeInterfaceToken("com.google.android.gms.appset.internal.IAppSetService");
            int token = AppSetParcel.token;
            data.writeInt(1);
            // empty request object, followed by the callback binder
            int headerStart = ParcelWriter.beginHeader(data, 20293);
            ParcelWriter.finishHeader(data, headerStart);
            data.writeStrongBinder(callback);
            Parcel reply = Parcel.obtain();
            try {
                proxy.remote.transact(1, data, reply, 0);
                reply.readException();
            } finally {
                data.recycle();
                reply.recycle();
            }
        } catch (Throwable th) {
            // Any throwable, checked or not, leaves through rethrow unchanged instead of being
            // wrapped.
            throw rethrow(th);
        }
    }

    /**
     * Kind 6 prints the wrapped ContentInfo inside ContentInfoCompat{...}. Other kinds fall back
     * to Object.toString.
     */
    @Override
    public final String toString() {
        switch (kind) {
            case 6:
                return "ContentInfoCompat{" + ((ContentInfo) value) + "}";
            default:
                return super.toString();
        }
    }

    /**
     * Copies the stream into file until read returns -1, using a 64 KiB buffer borrowed from the
     * pool in value. An IOException is logged at debug level only and makes the result false. The
     * input stream is left open, and the buffer goes back to the pool even on failure.
     */
    @Override
    public final boolean encode(Object obj, File file, Options options) {
        try {
            InputStream is = (InputStream) obj;
            BufferPool arrayPool = (BufferPool) value;
            byte[] buffer = (byte[]) arrayPool.acquire(65536, byte[].class);
            boolean success = false;
            FileOutputStream fileOutputStream = null;
            try {
                fileOutputStream = new FileOutputStream(file);
                while (true) {
                    int read = is.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    fileOutputStream.write(buffer, 0, read);
                }
                fileOutputStream.close();
                success = true;
            } catch (IOException e) {
                if (Log.isLoggable("StreamEncoder", 3)) {
                    Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e);
                }
            } finally {
                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.close();
                    } catch (IOException ignored) {
                    }
                }
                arrayPool.release(buffer);
            }
            return success;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // lets checked exceptions pass through methods that do not declare them
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        // The cast to T is erased, so th is thrown unchanged. The RuntimeException return type
        // only lets callers write throw rethrow(th).
        throw (T) th;
    }

    /**
     * Kind 14 makes a new JobBuilder on each call. Every other kind makes a new DigestHolder with
     * a fresh SHA-256 MessageDigest and wraps NoSuchAlgorithmException in a RuntimeException.
     */
    @Override
    public final Object create() {
        switch (kind) {
            case 14:
                JobFactory factory = (JobFactory) value;
                // Kind 14 builds a JobBuilder from the factory's executors, listeners and pool.
                return new JobBuilder(
                        factory.diskCacheExecutor,
                        factory.sourceExecutor,
                        factory.sourceUnlimitedExecutor,
                        factory.animationExecutor,
                        factory.engineJobListener,
                        factory.resourceListener,
                        factory.pool);
            default:
                try {
                    return new DigestHolder(MessageDigest.getInstance("SHA-256"));
                } catch (NoSuchAlgorithmException th) {
                    throw new RuntimeException(th);
                }
        }
    }
}
