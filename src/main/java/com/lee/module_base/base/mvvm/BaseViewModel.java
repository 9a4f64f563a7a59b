/*
 * Base for all view models, holding the shared load state and the reflection helper that the base
 * screens use to find the view model or presenter class a subclass named. typeArgument walks the
 * superclass chain from the concrete class up to the base. It records what each type variable is
 * bound to, so variables passed through intermediate generic classes resolve to the real class.
 */
package com.lee.module_base.base.mvvm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.HashMap;
import java.util.Map;

/**
 * ViewModel base. loadState carries the screen's loading state as the view models post it
 * (1 loading, 2 done, 3 failed where a screen tells them apart).
 */
public class BaseViewModel extends AndroidViewModel {

    /**
     * Starts with no value; observers see nothing until a view model posts one.
     */
    public MutableLiveData<Integer> loadState = new MutableLiveData<>();

    public BaseViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * The class given as type argument number index where a subclass of base fixes it, e.g. the
     * view model class of BaseVMActivity&lt;VM, DB&gt;.
     */
    public static Class<?> typeArgument(Class<?> subclass, Class<?> base, int index) {
        // what each type variable stands for, so that one an intermediate base passes on resolves
        Map<TypeVariable<?>, Type> bound = new HashMap<>();
        // Stops before base itself; the answer is read at the class whose superclass is base.
        for (Class<?> c = subclass; c != null && c != base; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            // A raw superclass binds nothing and is skipped.
            if (!(type instanceof ParameterizedType)) continue;
            ParameterizedType parameterized = (ParameterizedType) type;
            Type[] args = parameterized.getActualTypeArguments();
            TypeVariable<?>[] vars = ((Class<?>) parameterized.getRawType()).getTypeParameters();
            for (int i = 0; i < args.length; i++) {
                // Example: for class P extends BaseLazyFragment2<MyVM, MyDB>, the first step binds
                // BaseLazyFragment2's VM to MyVM; the next step sees BaseLazyVMFragment<VM, DB>,
                // looks VM up and binds that class's VM to MyVM too, and so on up the chain.
                bound.put(vars[i], args[i] instanceof TypeVariable ? bound.get(args[i]) : args[i]);
            }
            if (parameterized.getRawType() == base) {
                Type arg = bound.get(vars[index]);
                if (arg instanceof Class) return (Class<?>) arg;
                // A parameterised argument such as Foo<Bar> yields its raw class Foo.
                if (arg instanceof ParameterizedType) return (Class<?>) ((ParameterizedType) arg).getRawType();
            }
        }
        // Null when base is never reached or the argument is still an unresolved variable.
        return null;
    }
}
