/*
 * Static helpers that bundle short call sequences: building and appending strings, null-checking
 * values taken from Android and AndroidX objects, fetching Coil image loaders, reading the current
 * user id, and small float and buffer calculations. The methods share no state. Those taking a
 * StringBuilder append to the caller's builder, and where they return a String it is the builder's
 * whole content. Parameters named fieldName or similar only name the value in the Kotlin
 * Intrinsics failure message, so a null value throws instead of being returned.
 */
package app.util2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.opengl.EGL14;
import android.opengl.GLUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.galravan.mdlog.MDLog;
import com.dd.base.weight.CircleImageView;
import com.talvetra.biz.pop.login.UserManager;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;


import d.a.n.log.Log2;

import coil.Coil;
import coil.ImageLoader;
import coil.request.ImageRequest;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

import org.xmlpull.v1.XmlPullParser;

public class AppUtils {

    /**
     * getValue forces the lazy to initialize on its first call; the value must be a
     * ViewModelStoreOwner or the cast throws ClassCastException.
     */
    public static ViewModelStore lazyViewModelStore(Lazy lazy, String fieldName) {
        ViewModelStore viewModelStore = ((ViewModelStoreOwner) lazy.getValue()).getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, fieldName);
        return viewModelStore;
    }

    /**
     * eglGetError reports and then clears the calling thread's last EGL error, so this must run on
     * the thread that made the failing EGL call, before any other EGL call there.
     */
    public static String appendEglError(StringBuilder sb) {
        sb.append(GLUtils.getEGLErrorString(EGL14.eglGetError()));
        return sb.toString();
    }

    /**
     * The result includes everything already in sb, e.g. a builder holding w= with 4 and x gives
     * w=4x.
     */
    public static String appendIntChar(StringBuilder sb, int value, char separator) {
        sb.append(value);
        sb.append(separator);
        return sb.toString();
    }

    public static String appendIntString(StringBuilder sb, int value, String suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    public static String appendStringChar(StringBuilder sb, String value, char separator) {
        sb.append(value);
        sb.append(separator);
        return sb.toString();
    }

    public static String appendTwoStrings(StringBuilder sb, String first, String second) {
        sb.append(first);
        sb.append(second);
        return sb.toString();
    }

    public static String appendThreeStrings(StringBuilder sb, String first, String second, String third) {
        sb.append(first);
        sb.append(second);
        sb.append(third);
        return sb.toString();
    }

    public static String appendBoolChar(StringBuilder sb, boolean value, char separator) {
        sb.append(value);
        sb.append(separator);
        return sb.toString();
    }

    public static String appendParserPosition(XmlPullParser parser, StringBuilder sb, String suffix) {
        sb.append(parser.getPositionDescription());
        sb.append(suffix);
        return sb.toString();
    }

    /**
     * Both the addition and the multiplication wrap silently on int overflow; for text a (hash
     * 97), offset 3 and multiplier 2 the result is 200.
     */
    public static int hashScale(String text, int offset, int multiplier) {
        return (text.hashCode() + offset) * multiplier;
    }

    /**
     * These return the builder rather than a String so callers can keep chaining appends.
     */
    public static StringBuilder newBuilderChar(char value) {
        return new StringBuilder().append(value);
    }

    public static StringBuilder newBuilderString(String value) {
        return new StringBuilder().append(value);
    }

    public static StringBuilder newBuilderStringIntString(String prefix, int mid, String suffix) {
        return new StringBuilder().append(prefix).append(mid).append(suffix);
    }

    public static StringBuilder buildFiveParts(String a, int b, String c, int d, String e) {
        return new StringBuilder().append(a).append(b).append(c).append(d).append(e);
    }

    public static StringBuilder buildStringLongString(String prefix, long value, String suffix) {
        return new StringBuilder().append(prefix).append(value).append(suffix);
    }

    /**
     * new StringBuilder(start) throws NullPointerException for a null start, whereas append writes
     * a null String as the text null.
     */
    public static StringBuilder builderFromString(String start, String addition) {
        return new StringBuilder(start).append(addition);
    }

    public static StringBuilder concatBuilder(String prefix, String suffix) {
        return new StringBuilder().append(prefix).append(suffix);
    }

    public static StringBuilder concatBuilderThree(String prefix, String middle, String suffix) {
        return new StringBuilder().append(prefix).append(middle).append(suffix);
    }

    public static StringBuilder concatFiveStrings(String a, String b, String c, String d, String e) {
        return new StringBuilder().append(a).append(b).append(c).append(d).append(e);
    }

    /**
     * map.put runs before both checks, so map is already changed when a check throws; each check
     * tests its first argument and uses the second only as the name in the failure message.
     */
    public static StringBuilder putMapAndBuild(HashMap map, String key, String value, String wrapperKey,
                                        String wrapperValue, HashMap params, String paramKey,
                                        String text, String suffix) {
        map.put(key, value);
        Intrinsics.checkNotNullParameter(wrapperKey, wrapperValue);
        Intrinsics.checkNotNullParameter(params, paramKey);
        return new StringBuilder().append(text).append(suffix);
    }

    /**
     * setPackage limits resolution of the action to components in that package.
     */
    public static Intent intentWithPackage(String action, String packageName) {
        Intent intent = new Intent(action);
        intent.setPackage(packageName);
        return intent;
    }
    /**
     * String concatenation writes a null reference as null, and concatUri and concatFragment use
     * the object's toString.
     */
    public static String concatStringInt(String prefix, int value) {
        return prefix + value;
    }

    public static String concatThree(String a, int b, String c) {
        return a + b + c;
    }

    public static String concatFour(String a, int b, String c, int d) {
        return a + b + c + d;
    }

    public static String concatLong(String prefix, long value) {
        return prefix + value;
    }

    public static String concatUri(String prefix, Uri value) {
        return prefix + value;
    }

    public static String concatFragment(String prefix, Fragment fragment, String suffix) {
        return prefix + fragment + suffix;
    }

    public static String concatStrings(String prefix, String suffix) {
        return prefix + suffix;
    }

    public static String concatThreeStrings(String a, String b, String c) {
        return a + b + c;
    }

    public static String concatFourStrings(String a, String b, String c, String d) {
        return a + b + c + d;
    }

    /**
     * Both buffer methods set the passed buffer's own byte order to native order; the FloatBuffer
     * is a view sharing its content from the buffer's current position, so writes through either
     * are seen by the other.
     */
    public static FloatBuffer toFloatBuffer(ByteBuffer buffer) {
        buffer.order(ByteOrder.nativeOrder());
        return buffer.asFloatBuffer();
    }

    public static FloatBuffer orderedFloatBuffer(ByteBuffer buffer) {
        return buffer.order(ByteOrder.nativeOrder()).asFloatBuffer();
    }

    public static HashMap newHashMapChecked(Object key) {
        // key is only null-checked; it is not stored in the returned map.
        Intrinsics.checkNotNull(key);
        return new HashMap();
    }

    /**
     * Single calls synchronize on the list, but iterating it requires the caller to hold the
     * list's lock.
     */
    public static List newSynchronizedList() {
        return Collections.synchronizedList(new ArrayList());
    }

    /**
     * The text passed to Log2.info is prefix plus the map's toString, with suffix as the first
     * argument; every call returns a new scope on the main dispatcher, and nothing here cancels
     * it.
     */
    public static CoroutineScope logToScope(StringBuilder sb, String prefix, HashMap map, String suffix) {
        sb.append(prefix);
        sb.append(map);
        Log2.info(suffix, sb.toString());
        return CoroutineScopeKt.CoroutineScope(Dispatchers.getMain());
    }

    /**
     * The listener runs directly on the calling thread.
     */
    public static void notifyUiError(int code, String message, String data, IUiListener listener) {
        listener.onError(new UiError(code, message, data));
    }

    /**
     * angle is in radians; e.g. π/2 with scale 10 and offset 5 gives 15.
     */
    public static double sinWeighted(double angle, double scale, double offset) {
        return Math.sin(angle) * scale + offset;
    }

    /**
     * setSystemUiVisibility replaces the decor view's whole flag set with flags, while addFlags
     * ORs statusBarFlag into the window's existing flags.
     */
    public static void applyStatusBarStyle(Window window, String decorViewField, int flags,
                                    int statusBarFlag, int barColor) {
        View decorView = window.getDecorView();
        Intrinsics.checkNotNullExpressionValue(decorView, decorViewField);
        decorView.setSystemUiVisibility(flags);
        window.addFlags(statusBarFlag);
        window.setStatusBarColor(barColor);
    }

    /**
     * E.g. value 5, subtract 1, scale 2, offset 3 gives (5 − 1) × 2 + 3 = 11.
     */
    public static float scaleOffset(float value, float subtract, float scale, float offset) {
        return (value - subtract) * scale + offset;
    }

    public static void loadIntoView(ImageRequest.Builder builder, ImageView imageView,
                             ImageLoader disposable) {
        // The target is set on builder before builder.build() is built and passed to disposable.
        builder.target(imageView);
        disposable.enqueue(builder.build());
    }

    /**
     * requireActivity throws IllegalStateException if the fragment is not attached; taking the
     * activity's factory, store and extras scopes ViewModels to the activity, so its fragments
     * share instances.
     */
    public static ViewModelProvider.Factory fragmentViewModelFactory(Fragment fragment, String fieldName) {
        ViewModelProvider.Factory factory = fragment.requireActivity().getDefaultViewModelProviderFactory();
        Intrinsics.checkNotNullExpressionValue(factory, fieldName);
        return factory;
    }


    public static ViewModelStore fragmentViewModelStore(Fragment fragment, String fieldName) {
        ViewModelStore viewModelStore = fragment.requireActivity().getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, fieldName);
        return viewModelStore;
    }

    /**
     * A divisor of 0 gives infinity, or NaN when value equals subtract, instead of throwing; e.g.
     * (9 − 1) / 4 + 0.5 = 2.5.
     */
    public static float divScale(float value, float subtract, float divisor, float offset) {
        return (value - subtract) / divisor + offset;
    }

    /**
     * offset is subtracted, not added: 3 × 4 / 2 − 1 = 5.
     */
    public static float mulDivOffset(float value, float factor, float divisor, float offset) {
        return value * factor / divisor - offset;
    }

    /**
     * e.toString() gives the exception class name plus any message, appended after whatever sb
     * already holds.
     */
    public static void logExceptionDetail(Exception e, StringBuilder sb, String tag) {
        sb.append(e.toString());
        MDLog.e(tag, sb.toString());
    }

    /**
     * parent only supplies the Context; when attachToRoot is true and root is not null, inflate
     * returns root rather than the inflated layout.
     */
    public static View inflateView(ViewGroup parent, int layoutId, ViewGroup root, boolean attachToRoot,
                            String fieldName) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, root, attachToRoot);
        Intrinsics.checkNotNullExpressionValue(view, fieldName);
        return view;
    }

    public static CreationExtras fragmentCreationExtras(Fragment fragment, String fieldName) {
        CreationExtras extras = fragment.requireActivity().getDefaultViewModelCreationExtras();
        Intrinsics.checkNotNullExpressionValue(extras, fieldName);
        return extras;
    }

    /**
     * Intrinsics.areEqual treats two nulls as equal, so a null userId returns true when
     * UserManager also reports a null id, while currentUserId throws in that case.
     */
    public static boolean isCurrentUser(String userId) {
        return Intrinsics.areEqual(userId, UserManager.getInstance().getUserId());
    }

    /**
     * The three loader methods differ only in parameter type; each returns the ImageLoader Coil
     * gives for the view's context.
     */
    public static ImageLoader requestManagerOf(ImageView imageView, String fieldName) {
        Context context = imageView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, fieldName);
        return Coil.imageLoader(context);
    }



    public static ImageLoader appCompatRequestManager(AppCompatImageView imageView, String fieldName) {
        Context context = imageView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, fieldName);
        return Coil.imageLoader(context);
    }


    public static ImageLoader circleRequestManager(CircleImageView imageView, String fieldName) {
        Context context = imageView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, fieldName);
        return Coil.imageLoader(context);
    }

    /**
     * capacity only sizes the initial buffer, which grows when exceeded; a negative capacity
     * throws NegativeArraySizeException.
     */
    public static String concatWithCapacity(int capacity, String prefix, int suffix) {
        return new StringBuilder(capacity).append(prefix).append(suffix).toString();
    }


    /**
     * Returns nothing, so callers read the result from sb afterwards.
     */
    public static void appendFiveParts(StringBuilder sb, int prefix, String middle, int num, String suffix) {
        sb.append(prefix);
        sb.append(middle);
        sb.append(num);
        sb.append(suffix);
    }

    /**
     * The appended text starts with a space, and an absent adapter or layout manager appears as
     * null.
     */
    public static String appendRecyclerInfo(RecyclerView recyclerView, StringBuilder sb) {
        // A() is RecyclerView's package-private exceptionLabel(); the same text from its public members.
        sb.append(" " + recyclerView + ", adapter:" + recyclerView.getAdapter() + ", layout:" + recyclerView.getLayoutManager() + ", context:" + recyclerView.getContext());
        return sb.toString();
    }

    public static void appendStringCharString(StringBuilder sb, String start, char middle, String end) {
        sb.append(start);
        sb.append(middle);
        sb.append(end);
    }

    /**
     * getPath returns the path as the File was built, not an absolute one.
     */
    public static String appendFilePath(File file, StringBuilder sb, String suffix) {
        sb.append(file.getPath());
        sb.append(suffix);
        return sb.toString();
    }

    public static void appendFourStrings(StringBuilder sb, String a, String b, String c, String d) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
        sb.append(d);
    }

    /**
     * E.g. a class named Foo with middle -> and suffix ! appends Foo->Foo!.
     */
    public static String appendSimpleNameTwice(Class type, StringBuilder sb, String middle, String suffix) {
        sb.append(type.getSimpleName());
        sb.append(middle);
        sb.append(type.getSimpleName());
        sb.append(suffix);
        return sb.toString();
    }

    /**
     * A relative path resolves against the process's working directory.
     */
    public static boolean fileExists(String path) {
        return new File(path).exists();
    }

    /**
     * When getMessage is null, the text null is appended.
     */
    public static String appendExceptionMessage(Exception e, StringBuilder sb) {
        sb.append(e.getMessage());
        return sb.toString();
    }

    /**
     * id and viewId may differ: setGone acts on the view found by id, and the view returned is the
     * one found by viewId.
     */
    public static View setGoneAndGetView(BaseViewHolder holder, int id, boolean flag, int viewId,
                                  String fieldName) {
        holder.setGone(id, flag);
        View view = holder.getView(viewId);
        Intrinsics.checkNotNullExpressionValue(view, fieldName);
        return view;
    }

    public static String currentUserId(String fieldName) {
        String userId = UserManager.getInstance().getUserId();
        Intrinsics.checkNotNullExpressionValue(userId, fieldName);
        return userId;
    }


}
