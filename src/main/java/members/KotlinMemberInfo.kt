package members

import java.lang.reflect.Type

/** A Java method or constructor as Kotlin reflection sees it: the types of its parameters. */
interface KotlinMemberInfo {
    fun parameterTypes(): List<Type>
}
