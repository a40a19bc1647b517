// Stand-in for an Android device as the app's host: Robolectric's runner, except that the
// app's calls of Class.getFields() see no field that Robolectric added to a class it
// instrumented (a device has none, and a scan such as getDeviceInfo's reads every field as int).
package org.cocos2dx.lib;

import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.Interceptor;
import org.robolectric.internal.bytecode.MethodRef;
import org.robolectric.internal.bytecode.MethodSignature;
import org.robolectric.internal.bytecode.ShadowConstants;
import org.robolectric.util.Function;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class HostRunner extends RobolectricTestRunner {

    public HostRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected Collection<Interceptor> findInterceptors() {
        List<Interceptor> interceptors = new ArrayList<>(super.findInterceptors());
        interceptors.add(new GetFieldsInterceptor());
        return interceptors;
    }

    public static class GetFieldsInterceptor extends Interceptor {

        public GetFieldsInterceptor() {
            super(new MethodRef(Class.class, "getFields"));
        }

        static Field[] getFields(Class<?> type) {
            // Drops only the field that Robolectric adds to instrumented classes, found by its
            // name; every other public field is returned.
            return Arrays.stream(type.getFields())
                    .filter(field -> !field.getName().equals(ShadowConstants.CLASS_HANDLER_DATA_FIELD_NAME))
                    .toArray(Field[]::new);
        }

        @Override
        public Function<Object, Object> handle(MethodSignature methodSignature) {
            // Receives the Class whose getFields was called as value; the filtered array replaces
            // that call's result.
            return (theClass, value, params) -> getFields((Class<?>) value);
        }

        @Override
        public MethodHandle getMethodHandle(String methodName, MethodType type) throws NoSuchMethodException, IllegalAccessException {
            // Points at the static getFields above, whose one Class parameter takes the receiver
            // of the intercepted call.
            return MethodHandles.lookup().findStatic(GetFieldsInterceptor.class, "getFields", MethodType.methodType(Field[].class, Class.class));
        }
    }
}
