/*
 * Routes calls from web content to Java subscriber methods by namespace and method name through
 * reflection. register files each subscriber under its @BridgeNamespace namespace, keyed by class
 * name; dispatch picks the first subscriber declaring a public one-JSONObject method of that name
 * and runs it in place, on the main thread via handler, or on the JsBridgeQueue worker, as its
 * @ThreadMode2 asks. invokeMethod runs deferred calls and returns a String result to the page
 * through UrlUtils.insertJsCallback when the params name a callback.
 */
package js.bridge;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import d.a.k.offline2.UrlUtils;
import d.a.n.log.Log2;
import bridge.annotation.BridgeNamespace;
import bridge.annotation.ThreadMode2;

import com.talvetra.teldedex.widget.TeldeDexView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public class JsBridge {

    // namespace -> class names of the subscribers registered under it
    public ConcurrentHashMap<String, CopyOnWriteArrayList<String>> namespaceSubscribers = new ConcurrentHashMap<>();
    // class name -> subscriber
    public ConcurrentHashMap<String, Object> subscribers = new ConcurrentHashMap<>();

    public TeldeDexView webView;

    /**
     * Main-looper handler; a message with what 1 carries a MethodInfo that dispatch sends for mode
     * 1 calls.
     */
    public Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            if (msg.what == 1){
                invokeMethod(msg.obj);
            }

            return false;
        }
    });


    public JsBridge(TeldeDexView webView) {
        this.webView = webView;
        // Each bridge starts its own worker thread; callbackWrapper is a field initializer, so it
        // is already set when assigned here.
        queue = new JsBridgeQueue("JsBridgeExecutor");
        queue.callback = callbackWrapper;
    }


    /**
     * Throws IllegalArgumentException when the annotation is missing or its nameSpace is empty.
     * Both maps are keyed by class name, so a second instance of a registered class is ignored.
     */
    public void register(Object subscriber) {

        Class<?> clazz = subscriber.getClass();
        BridgeNamespace bridgeNamespace = clazz.getAnnotation(BridgeNamespace.class);
        if (bridgeNamespace == null) {
            throw new IllegalArgumentException("class " + clazz.getName() + "没有添加MKSubscribe桥接");
        } else if (TextUtils.isEmpty(bridgeNamespace.nameSpace())) {
            throw new IllegalArgumentException("class " + clazz.getName() + "MKSubscribe nameSpace不能为空");
        } else {

            String targetName = subscriber.getClass().getName();
            CopyOnWriteArrayList<String> targets = namespaceSubscribers.get(bridgeNamespace.nameSpace());


            if (targets == null){
                targets = new CopyOnWriteArrayList<>();
                namespaceSubscribers.put(bridgeNamespace.nameSpace(), targets);
            }
            if (!targets.contains(targetName)){
                targets.add(targetName);
            }


            if (!subscribers.containsKey(subscriber.getClass().getName())){
                subscribers.put(targetName, subscriber);
            }

        }
    }

    /**
     * Returns quietly for an unknown or empty namespace, and stops after the first target whose
     * method is found and run or queued.
     */
    public void dispatch(String namespace, String method, JSONObject params) {
        CopyOnWriteArrayList<String> targets = namespaceSubscribers.get(namespace);

        if (targets == null || targets.size()<=0){
            return;
        }

        for (String target : targets
                ) {

            Object targetObj = subscribers.get(target);
            if (targetObj == null ){
                continue;
            }


            try {
                // Sees only methods declared on the class itself that take exactly one JSONObject;
                // otherwise NoSuchMethodException moves on to the next target.
                Method method1 = targetObj.getClass().getDeclaredMethod(method, JSONObject.class);

                int modifiers = method1.getModifiers();
                //必须是public 方法
                if ((modifiers & Modifier.PUBLIC) == 0
                        // 0x40 is the bridge flag, 0x1000 the synthetic flag
                        || (modifiers & (Modifier.ABSTRACT | Modifier.STATIC | 0x40 | 0x1000)) != 0
                        ) {
                    // Not caught below, so it leaves dispatch and skips the remaining targets.
                    throw new IllegalArgumentException("class:" + targetObj.getClass().getName() + " method:" + method + " must be public");
                }

                MethodInfo methodInfo = new MethodInfo();
                methodInfo.method = method1;
                methodInfo.target = targetObj;
                methodInfo.params = params;

                //只有参数才能跨现成调用
                Class<?>[] fs =  method1.getParameterTypes();
                if (fs.length > 0){
                    ThreadMode2 threadMode2 = method1.getAnnotation(ThreadMode2.class);
                    // Runs in place with no annotation, with mode 0, or when already on the wanted
                    // thread: mode 1 on main, mode 2 off main. For example, mode 2 called from
                    // main falls through and is queued.
                    if (threadMode2 == null || threadMode2.threadMode() == 0 ||
                            ((threadMode2.threadMode() == 1) && Looper.myLooper() == Looper.getMainLooper())
                            || (threadMode2.threadMode() == 2) &&Looper.myLooper() != Looper.getMainLooper() ){
                        method1.invoke(targetObj, params);
                        return;
                    }

                    // Any mode other than 0, 1 or 2 runs in place through invokeMethod.
                    switch (threadMode2.threadMode()){
                        case 1:
                            handler.sendMessage(Message.obtain(handler,1,methodInfo));
                            break;
                        case 2:
                            queue.post(1, methodInfo);
                            break;
                        default:
                            invokeMethod(methodInfo);
                    }
                }else {
                    invokeMethod(methodInfo);
                }
                return;

            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
                // An exception thrown inside the target ends dispatch, while access errors let the
                // loop try the next target.
                return;
            }
        }




    }

    /**
     * Ignores null, objects that are not MethodInfo, and targets whose class isn't in subscribers.
     * optString gives an empty string when "callback" is absent, so nothing is sent; with null
     * params it throws, and the inner catch logs that.
     */
    public final void invokeMethod(Object msg){
        if (msg == null){
            return;
        }

        if (msg instanceof MethodInfo){
            MethodInfo info = (MethodInfo) msg;
            if  (subscribers.containsKey(info.target.getClass().getName())){

                try {
                   Object result =  info.method.invoke(info.target, info.params);
                    Log2.info("JsBridgeExecutor", "obj =" + info.toString());

                    String callBack = null;

                    try{
                         callBack = info.params.optString("callback");
                    }catch (Exception e){
                        Log2.errorThrowable("biz", e);
                    }

                    // Only String results go back to the page; null from void methods and results
                    // of other types are dropped.
                    if (result instanceof String && !TextUtils.isEmpty(callBack)){
                        UrlUtils.insertJsCallback(webView, callBack, (String)result);
                    }
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }
            }
        }
    }



    public JsBridgeQueue queue;
    /**
     * Runs queued calls through invokeMethod on the worker thread.
     */
    public JsBridgeQueue.QueueCallback callbackWrapper = new JsBridgeQueue.QueueCallback() {
        @Override
        public void onMessage(Object obj) {
            invokeMethod(obj);
        }
    };

    /**
     * One pending call passed between dispatch and invokeMethod: the method, its receiver and the
     * JSON argument.
     */
    public class MethodInfo{
        public Method method;
            public JSONObject params;

        public Object target;

        @Override
        public String toString() {
            return new StringBuilder("MethodInfo{method=").append(method).append(", object=").append(target).append('}').toString();
        }
    }

}
