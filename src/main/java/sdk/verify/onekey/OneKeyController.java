/*
 * Chooses which carrier one-key login implementations apply to this device and prepares the
 * matching one. prepareOneKeyImpl reads the SIM carrier type and the disabled-carrier flags and
 * records the operator in VerifyContext. It then takes the server config from memory, from a
 * serialized copy in local storage, or from the server, in that order, and hands it to
 * OperatorInitCallback, which configures the carrier SDK and reports the implementation.
 * listOperatorImpls uses the same flags to list candidates, and execute posts work to the main
 * thread.
 */
package sdk.verify.onekey;

import android.os.Handler;
import android.os.Looper;

import android.text.TextUtils;
import android.util.Base64;

import com.veldevia.proxy.yjyz.ExceptionReporter;

import app.device.KeyValueStore;
import f.j.c.cache.CacheStore;
import sdk.verify.Callback;
import sdk.verify.ConfigInitializer;
import sdk.verify.VerifyContext;
import sdk.error.AuthErrorCode;
import sdk.error.VerifyException;
import sdk.log.Logger;
import sdk.verify.core.auth.onekey.CtccOneKeyImpl;
import auth.cmcc.onekey.CuccOneKeyImpl;
import auth.cmcc.onekey.OneKeyLoginController;
import app.util.CommonUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class OneKeyController {
    /**
     * 是否保留取号结果
     **/
    public boolean retainResult = true;

    /**
     * Class names the cached-config stream may resolve: the map, list and boxed scalar types a
     * parsed config can contain. Number is listed because reading an Integer or a BigDecimal also
     * resolves its Number superclass descriptor.
     */
    private static final Set<String> CONFIG_TYPES = new HashSet<String>(Arrays.asList(
            "java.util.HashMap", "java.util.LinkedHashMap", "java.util.ArrayList",
            "java.lang.String", "java.lang.Boolean", "java.lang.Number",
            "java.lang.Integer", "java.lang.Long", "java.lang.Double", "java.lang.Float",
            "java.lang.Short", "java.lang.Byte", "java.math.BigDecimal", "java.math.BigInteger"));

    /**
     * Wraps the bytes in a stream that throws InvalidClassException for any class outside
     * CONFIG_TYPES and for every proxy class. The caller catches this and falls back to fetching
     * the config.
     */
    private static ObjectInputStream openConfigStream(ByteArrayInputStream byteStream) throws IOException {
        return new ObjectInputStream(byteStream) {
            @Override
            protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                if (!CONFIG_TYPES.contains(desc.getName())) {
                    throw new InvalidClassException(desc.getName(), "Unexpected type in cached config");
                }
                return super.resolveClass(desc);
            }

            @Override
            protected Class<?> resolveProxyClass(String[] interfaces) throws IOException, ClassNotFoundException {
                throw new InvalidClassException("Unexpected proxy type in cached config");
            }
        };
    }

    /**
     * Lists the carrier implementations to try, in the order CMCC, CTCC, CUCC. Flag index 2 is
     * CMCC, 0 is CTCC and 1 is CUCC, and only a flag of 0 lets an implementation in. For a
     * prefetch, the operator stored in VerifyContext decides; otherwise the live carrier type
     * decides, where 1 is CMCC, 2 is CUCC and 3 is CTCC.
     */
    public static List<OneKeyImpl> listOperatorImpls(boolean preVerify) {
        List<OneKeyImpl> impls = new ArrayList<OneKeyImpl>();
        int[] operatorFlags = CommonUtils.getDisabledCarriers();
        if (preVerify) {
            String operator = VerifyContext.getInstance().operator;
            // A known operator yields at most one entry. For example, operator CTCC with flags {1,
            // 0, 0} gives an empty list.
            if (!TextUtils.isEmpty(operator) && !"UNKNOWN".equals(operator)) {
                if ("CMCC".equals(operator) && operatorFlags[2] == 0) {
                    impls.add(OneKeyLoginController.getInstance());
                } else if ("CTCC".equals(operator) && operatorFlags[0] == 0) {
                    impls.add(CtccOneKeyImpl.getInstance());
                } else if ("CUCC".equals(operator) && operatorFlags[1] == 0) {
                    impls.add(CuccOneKeyImpl.getInstance());
                }
            } else {
                if (operatorFlags[2] == 0) {
                    impls.add(OneKeyLoginController.getInstance());
                }
                if (operatorFlags[0] == 0) {
                    impls.add(CtccOneKeyImpl.getInstance());
                }
                if (operatorFlags[1] == 0) {
                    impls.add(CuccOneKeyImpl.getInstance());
                }
            }
        } else {
            int operatorType = CommonUtils.getCarrierType();
            // Any other value, including -1 and -2, falls back to all enabled carriers.
            if (operatorType != 1 && operatorType != 2 && operatorType != 3) {
                if (operatorFlags[2] == 0) {
                    impls.add(OneKeyLoginController.getInstance());
                }
                if (operatorFlags[0] == 0) {
                    impls.add(CtccOneKeyImpl.getInstance());
                }
                if (operatorFlags[1] == 0) {
                    impls.add(CuccOneKeyImpl.getInstance());
                }
            } else {
                if (operatorType == 1 && operatorFlags[2] == 0) {
                    impls.add(OneKeyLoginController.getInstance());
                } else if (operatorType == 3 && operatorFlags[0] == 0) {
                    impls.add(CtccOneKeyImpl.getInstance());
                } else if (operatorType == 2 && operatorFlags[1] == 0) {
                    impls.add(CuccOneKeyImpl.getInstance());
                }
            }
        }
        return impls;
    }

    /**
     * 根据本机运营商初始化相应取号sdk
     */
    public final void prepareOneKeyImpl(final Callback<OneKeyImpl> callback) {
        Logger.LoggerHolder.instance.debug("[AldaVio][%s][%s] ==>%s", "OneKeyController", "prepareOneKeyImpl", "Start check sim");
        // A carrier type of -1 (no SIM) or -2 (cellular disabled) is reported as an error. Types
        // 1, 2 and 3 map to CMCC, CUCC and CTCC below.
        int simState = CommonUtils.getCarrierType();
        int[] operatorFlags = CommonUtils.getDisabledCarriers();

        if (simState == -1) {
            callback.onError(new VerifyException(AuthErrorCode.C_NO_SIM));
            return;
        } else if (simState == -2) {
            callback.onError(new VerifyException(AuthErrorCode.C_CELLULAR_DISABLED));
            return;
        }
        String operator;
        // A carrier whose flag is 1 becomes UNKNOWN and so ends in the unsupported-operator error.
        // For example, type 2 with flags {0, 1, 0} gives UNKNOWN.
        switch (simState) {
            case 1:
                if (operatorFlags[2] == 1) {
                    operator = "UNKNOWN";
                } else {
                    operator = "CMCC";
                }
                break;
            case 2:
                if (operatorFlags[1] == 1) {
                    operator = "UNKNOWN";
                } else {
                    operator = "CUCC";
                }
                break;
            case 3:
                if (operatorFlags[0] == 1) {
                    operator = "UNKNOWN";
                } else {
                    operator = "CTCC";
                }
                break;
            default:
                operator = "UNKNOWN";
        }
        Logger.LoggerHolder.instance.debug("[AldaVio][%s][%s] ==>%s", "OneKeyController", "prepareOneKeyImpl", "Operator: " + simState + " " + operator);
        // The operator is stored even when it is UNKNOWN, and a later listOperatorImpls(true)
        // reads it from here.
        VerifyContext.getInstance().operator = operator;
        if (!"UNKNOWN".equals(operator)) {
            ConfigInitializer configInitializer = ConfigInitializer.instance;
            // OperatorInitCallback picks the carrier's entry out of whichever config map arrives,
            // then forwards either the implementation or an error to the caller's callback.
            OperatorInitCallback initCallback = new OperatorInitCallback(this, simState, callback);
            if (configInitializer.serverConfig == null) {
                // Try the serialized config kept in local storage before asking the server
                KeyValueStore store = CacheStore.store;
                HashMap fileConfig = null;
                Object cachedObject;
                try {
                    // The stored value is Base64 text of a Java-serialized map. An empty string
                    // skips straight to the server request.
                    String encoded = store.getString("key_config");
                    if (!TextUtils.isEmpty(encoded)) {
                        byte[] bytes = Base64.decode(encoded, Base64.NO_WRAP);
                        ByteArrayInputStream byteStream = new ByteArrayInputStream(bytes);
                        ObjectInputStream objectStream = openConfigStream(byteStream);
                        cachedObject = objectStream.readObject();
                        objectStream.close();
                    } else {
                        cachedObject = null;
                    }
                } catch (Throwable e) {
                    ExceptionReporter.getInstance().report(e);
                    cachedObject = null;
                }
                if (cachedObject != null) {
                    fileConfig = (HashMap) cachedObject;
                }
                if (fileConfig == null) {
                    // With no usable local copy, the server is asked, and the callback runs when
                    // it replies.
                    configInitializer.initServerConfig(initCallback);
                } else {
                    Logger.LoggerHolder.instance.debug("[AldaVio][%s][%s] ==>%s", "ConfigInitializer", "getConfig",
                            "Use file cached config: " + fileConfig.keySet());
                    // Keeping the file copy in memory lets the next call take the memory branch.
                    configInitializer.serverConfig = fileConfig;
                    initCallback.onSuccess(fileConfig);
                }
            } else {
                Logger.LoggerHolder.instance.debug("[AldaVio][%s][%s] ==>%s", "ConfigInitializer", "getConfig",
                        "Use memory cached config: " + configInitializer.serverConfig.keySet());
                initCallback.onSuccess(configInitializer.serverConfig);
            }
        } else {
            // Reached for carrier types other than 1, 2 and 3, and for carriers whose flag is 1.
            callback.onError(new VerifyException(AuthErrorCode.C_UNSUPPORTED_OPERATOR));
        }
    }

    /** Runs a verify step on the main thread, where the operator pages are shown. */
    public void execute(Runnable task) {
        // A new main-looper Handler is made on each call; the task runs later, not before execute
        // returns.
        new Handler(Looper.getMainLooper()).post(task);
    }
}
