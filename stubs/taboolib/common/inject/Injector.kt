/*
 * Stand-in for TabooLib's Injector: at its life cycle stage the framework hands it each scanned
 * class, then each of that class's fields, then the class again in postInject.
 */
package taboolib.common.inject

import java.lang.reflect.Field
import java.util.function.Supplier
import taboolib.common.LifeCycle

interface Injector {

    fun getLifeCycle(): LifeCycle

    fun getPriority(): Byte

    interface Classes : Injector {

        fun inject(clazz: Class<*>, instance: Supplier<*>)

        fun postInject(clazz: Class<*>, instance: Supplier<*>)

    }

    interface Fields : Injector {

        fun inject(field: Field, clazz: Class<*>, instance: Supplier<*>)

    }

}
