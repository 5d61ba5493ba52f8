/*
 * A thread that prepares a Looper, publishes it under its own lock, switches to the chosen
 * priority and then loops until it is quit. The static factories build an anonymous subclass that
 * first runs an optional runnable and then creates a Handler with the given callback once the
 * looper is ready. They block the caller until that Handler exists, so the returned Handler can
 * take messages straight away.
 */
package com.veldevia.proxy.yjyz;

import android.os.Handler;
import android.os.Looper;
import android.os.Process;

/**
 * Looper线程
 */
public class LooperThread extends Thread {

    public Looper looper;
    public int threadId;
    public int priority;

    public LooperThread() {
        this.threadId = -1;
        this.priority = Process.THREAD_PRIORITY_DEFAULT;
    }

    public LooperThread(int priority) {
        this.threadId = -1;
        this.priority = priority;
    }
    
    public int getThreadId() {
    	return threadId;
    }

    public static Handler newNamedHandler(String name, Handler.Callback callback) {
        return LooperThread.startHandlerThread(name, null, callback);
    }

    public static Handler newHandler(Handler.Callback callback) {
        return LooperThread.startHandlerThread(null, null, callback);
    }

    public static Handler newRunnableHandler(Runnable runnable, Handler.Callback callback) {
        return LooperThread.startHandlerThread(null, runnable, callback);
    }

    public static Handler startHandlerThread(String name, Runnable runnable, Handler.Callback callback) {
        final Handler[] holder = new Handler[1];
        LooperThread handlerThread = new LooperThread(){

            @Override
            public final void run() {
                // The runnable runs before the looper is prepared; if it throws, the error is
                // logged and the loop still starts.
                if (runnable != null) {
                    try {
                        runnable.run();
                    } catch (Throwable t) {
                        LoggerHolder.getLogger().warn(t);
                    }
                }
                super.run();
            }

            @Override
            public final void onLooperPrepared(Looper looper) {
                synchronized (holder) {
                    holder[0] = new Handler(looper, callback);
                    holder.notifyAll();
                }
            }
        };
        if (name != null) {
            handlerThread.setName(name);
        }
        // Starting the thread while this lock is held means onLooperPrepared, which needs the same
        // lock, cannot notify before this thread is waiting; wait releases the lock.
        synchronized (holder) {
            try {
                handlerThread.start();
                holder.wait();
            }
            catch (Throwable t) {
                LoggerHolder.getLogger().warn(t);
            }
        }
        return holder[0];
    }

    /**
     * 线程启动前运行
     */
    @Deprecated
    public void onPreRun() {
    }

    @Override
    public void run() {
        try {
            onPreRun();
            threadId = android.os.Process.myTid();
            Looper.prepare();
            // Publishing the looper under the lock wakes any getLooper caller blocked in wait.
            synchronized (this) {
                looper = Looper.myLooper();
                notifyAll();
            }

            Process.setThreadPriority(priority);
            onLooperPrepared(looper);
            onStarted();
            Looper.loop();
            // Reached only after Looper.loop returns, which marks the thread as no longer looping.
            threadId = -1;
        } catch (Throwable t) {
            LoggerHolder.getLogger().error(t);
        }
    }

    public void onLooperPrepared(Looper looper){

    }

    /**
     * 开始运行looper
     */
    public void onStarted() {

    }

    public Looper getLooper() {
        if (!isAlive())
            return null;
        synchronized (this) {
            // Keeps waiting until the looper is set or the thread has ended, so a wake-up that
            // arrives without a looper leads to another wait.
            while ((isAlive()) && (looper == null)) {
                try {
                    wait();
                } catch (Throwable t) {
                }
            }
        }
        return looper;
    }

    /**
     * 停止looper
     */
    public boolean quit() {
        Looper pLooper = getLooper();
        if (pLooper != null) {
            pLooper.quit();
            return true;
        } else {
            return false;
        }
    }
}
