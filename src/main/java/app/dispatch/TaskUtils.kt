/*
 * Gathers stateless helpers around CompletableTask, Parcel, Android resources, Kotlin reflection
 * and a component dependency check. awaitTask and awaitTaskTimeout attach one waiter to a task for
 * success, failure and cancellation, block on its latch, and then pass the finished task to
 * getTaskResult, which turns it into a value or a thrown exception. whenAllArray is built on
 * whenAllList, and both fall back to completedTask for empty input. writeNullableParcelable and
 * readNullableParcelable share a leading int marker, so they must be used as a pair in the same
 * order. isReflectionAccessible inspects the same fields, getters and setters that makeAccessible
 * opens.
 */
package app.dispatch

import com.google.android.gms.tasks.TaskExecutors
import tasks.CompletableTask
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.os.StrictMode
import androidx.core.content.ContextCompat
import callables.KotlinCallable
import callables.KotlinConstructorCallable
import callables.KotlinFieldCallable
import callables.KotlinMethodCallable
import callables.KotlinMutableProperty
import callables.KotlinProperty
import callbacks.CamLinkCallback
import classdata.KotlinClassData
import util.AppHelpers
import com.google.firebase.components.DependencyException
import combine.TasksCombiner
import components.ComponentDefinition
import components.ComponentKey
import components.ComponentNode
import extensions.addSuppressed
import io.mirilin.ecogenie.R
import io.mirilin.product.ecogenie.services.appsetting.model.v1.AppAttributes
import io.mirilin.product.ecogenie.services.appsetting.model.v1.NDAvailableDevice
import java.io.Closeable
import java.lang.reflect.AccessibleObject
import java.lang.reflect.Constructor
import java.lang.reflect.Member
import java.util.Arrays
import java.util.Collections
import java.util.concurrent.Callable
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import java.util.logging.Level
import java.util.logging.Logger
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.time.DurationUnit
import kotlin.time.toTimeUnit
import members.KotlinMemberInfo
import metadata.MetadataVersion
import reflection.KotlinPropertyBase
import reflection.KotlinReflectionHelper
import runnables.TaskCallRunnable
import sync.CountDownWaiter
import tasks.CountingTaskListener
import tasks.TaskExecutor
import tasks.Preconditions

object TaskUtils {
    const val CODE_A = 0
    const val CODE_B = 0
    const val CODE_C = 0
    const val CODE_D = 0
    const val CODE_E = 0
    const val CODE_F = 0
    const val CODE_G = 0
    const val CODE_H = 0
    const val CODE_I = 0
    const val CODE_J = 0
    const val CODE_K = 0
    const val CODE_L = 0

    /**
     * Switches the calling thread's StrictMode policy to LAX only for the duration of the call.
     * The finally block restores the previous policy even when the callable throws, and the
     * callable's result or exception passes straight through.
     */
    fun callWithLaxStrictMode(callable: Callable<*>): Any? {
        val oldPolicy: StrictMode.ThreadPolicy = StrictMode.getThreadPolicy()
        try {
            StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.LAX)
            return callable.call()
        } finally {
            StrictMode.setThreadPolicy(oldPolicy)
        }
    }

    // Substitutes each %s in order; surplus arguments are appended in brackets.
    fun formatLenient(template: String, vararg args: Any?): String {
        var size: Int
        var argIndex = 0
        var i = 0
        // The vararg array is reused as working storage. The first loop replaces each entry with
        // its string form in place, so the second loop only appends ready-made strings.
        @Suppress("UNCHECKED_CAST")
        val array = args as Array<Any?>
        while (true) {
            size = array.size
            if (i >= size) {
                break
            }
            val value: String
            val arg: Any? = array[i]
            // A null argument becomes the text null. An argument whose toString throws is rendered
            // from its class name and identity hash, for example <java.lang.Object@1a2b threw
            // java.lang.IllegalStateException>, and the failure is logged as a warning instead of
            // propagating.
            value = if (arg == null) {
                "null"
            } else {
                try {
                    arg.toString()
                } catch (e: Exception) {
                    val name: String = arg.javaClass.name
                    val hash: String = Integer.toHexString(System.identityHashCode(arg))
                    val msg = "$name@$hash"
                    Logger.getLogger("com.google.common.base.Strings").logp(
                        Level.WARNING,
                        "com.google.common.base.Strings",
                        "lenientToString",
                        "Exception during lenientFormat for $msg",
                        e
                    )
                    val exceptionName: String = e.javaClass.name
                    val result: String = "<$msg threw $exceptionName>"
                    result
                }
            }
            array[i] = value
            i++
        }
        // This is only a capacity guess: the template length plus 16 characters per argument, so a
        // 10-character template with two arguments starts at 42.
        val builder: StringBuilder = StringBuilder(template.length + (size * 16))
        var start = 0
        // Stops when either the arguments or the %s markers run out. Markers left over stay
        // literally in the output, and start always moves past both marker characters.
        while (argIndex < array.size) {
            val index = template.indexOf("%s", start)
            if (index == -1) {
                break
            }
            builder.append(template, start, index)
            builder.append(array[argIndex])
            argIndex++
            start = index + 2
        }
        builder.append(template, start, template.length)
        // Arguments that found no marker are appended in brackets. For example, formatLenient("a
        // %s b", 1, 2) fills the only marker with 1, copies the tail " b", and then appends "
        // [2]", giving "a 1 b [2]".
        if (argIndex < size) {
            builder.append(" [")
            builder.append(array[argIndex])
            for (rest in argIndex + 1 until array.size) {
                builder.append(", ")
                builder.append(array[rest])
            }
            builder.append(']')
        }
        return builder.toString()
    }

    /**
     * Reads the int marker written by writeNullableParcelable. Any nonzero marker means the
     * creator must read the object that follows, while 0 means nothing else was written for this
     * value.
     */
    fun readNullableParcelable(parcel: Parcel, creator: Parcelable.Creator<*>): Any? {
        if (parcel.readInt() != 0) {
            return creator.createFromParcel(parcel)
        }
        return null
    }

    /**
     * Blocks with no timeout; if task.isComplete() holds, it reads the result without registering a
     * waiter.
     */
    fun awaitTask(task: CompletableTask<*>?): Any? {
        // Both checks run before the completion shortcut, so a main-thread call fails even for an
        // already finished task.
        Preconditions.checkNotMainThread("Must not be called on the main application thread")
        Preconditions.checkNotNull(task, "Task must not be null")
        if (task!!.isComplete()) {
            return getTaskResult(task)
        }
        // The same waiter is attached as success, failure and cancel listener, so one latch with
        // count 1 covers all three outcomes. The result itself is always read back through
        // getTaskResult.
        val waiter: CountDownWaiter = CountDownWaiter(1)
        val executor: TaskExecutor = TaskExecutor.IMMEDIATE
        task.addOnSuccessListener(executor, waiter)
        task.addOnFailureListener(executor, waiter)
        task.addOnCanceledListener(executor, waiter)
        waiter.latch.await()
        return getTaskResult(task)
    }

    /**
     * Follows the same flow as awaitTask, but timeUnit is also null-checked and the wait is
     * bounded.
     */
    fun awaitTaskTimeout(task: CompletableTask<*>?, timeout: Long, timeUnit: TimeUnit?): Any? {
        Preconditions.checkNotMainThread("Must not be called on the main application thread")
        Preconditions.checkNotNull(task, "Task must not be null")
        Preconditions.checkNotNull(timeUnit, "TimeUnit must not be null")
        if (task!!.isComplete()) {
            return getTaskResult(task)
        }
        val waiter: CountDownWaiter = CountDownWaiter(1)
        val executor: TaskExecutor = TaskExecutor.IMMEDIATE
        task.addOnSuccessListener(executor, waiter)
        task.addOnFailureListener(executor, waiter)
        task.addOnCanceledListener(executor, waiter)
        // await returns false when the timeout passes before the latch opens. The task keeps its
        // listeners and may still finish later, but the caller gets TimeoutException instead of a
        // result.
        if (waiter.latch.await(timeout, timeUnit)) {
            return getTaskResult(task)
        }
        throw TimeoutException("Timed out waiting for Task")
    }

    /**
     * Only the executor is null-checked. The new task and the callable are both handed to a
     * TaskCallRunnable, and the task is returned as soon as execute returns.
     */
    fun callOnExecutor(executor: Executor?, callable: Callable<*>?): CompletableTask<Any> {
        Preconditions.checkNotNull(executor, "Executor must not be null")
        val task: CompletableTask<Any> = CompletableTask()
        executor!!.execute(TaskCallRunnable(17, task, callable))
        return task
    }

    /**
     * Uppercases only an ASCII lowercase first letter, since '{' is the character right after 'z'.
     * For example, "abc" becomes "Abc", while "Ábc", "1abc" and an empty string come back
     * unchanged.
     */
    fun String.capitalizeFirst(): String {
        if (isEmpty()) {
            return this
        }
        val first: Char = this[0]
        if ('a' <= first && first < '{') {
            val builder: StringBuilder = StringBuilder(length)
            val upperCase: Char = Character.toUpperCase(first)
            builder.append(upperCase)
            builder.append(this, 1, length)
            return builder.toString()
        }
        return this
    }

    /**
     * Mirrors the closing step of try-with-resources. With no pending error, a close failure
     * propagates. When e is given, a close failure is attached to e as suppressed and swallowed,
     * so e stays the primary error. A null closeable does nothing.
     */
    fun closeWithSuppressed(closeable: Closeable?, e: Throwable?) {
        if (closeable != null) {
            if (e == null) {
                closeable.close()
            } else {
                try {
                    closeable.close()
                } catch (closeError: Throwable) {
                    addSuppressed(e, closeError)
                    return
                }
            }
        }
    }

    /**
     * Delegates to TimeUnit.convert, which truncates toward zero and clamps at Long.MIN_VALUE or
     * Long.MAX_VALUE on overflow, so 1500 milliseconds converted to seconds gives 1.
     */
    fun convertDuration(value: Long, sourceUnit: DurationUnit, targetUnit: DurationUnit): Long {
        return targetUnit.toTimeUnit().convert(value, sourceUnit.toTimeUnit())
    }

    // Rejects duplicate providers and dependency cycles among the components.
    fun validateComponentGraph(list: ArrayList<ComponentDefinition<*>>) {
        // The first pass indexes one node per definition, under a key for each interface it
        // provides.
        val size: Int = list.size
        val map: HashMap<ComponentKey<*>, MutableSet<ComponentNode>> = HashMap(size)
        for (definition in list) {
            val componentNode: ComponentNode = ComponentNode(definition)
            for (cls in definition.providedInterfaces) {
                // z marks definitions whose instantiation is 0. These go under keys built with
                // false, and only there is a second provider rejected, so such keys hold at most
                // one node. Two instantiation-0 definitions providing the same interface raise
                // IllegalArgumentException, while other definitions may share one key's set.
                val z: Boolean = definition.instantiation == 0
                val componentKey: ComponentKey<*> = ComponentKey(cls, !z)
                if (!map.containsKey(componentKey)) {
                    map.put(componentKey, HashSet())
                }
                val set: MutableSet<ComponentNode> = map.get(componentKey)!!
                if (!set.isEmpty() && z) {
                    val message: String = "Multiple components provide " + cls + "."
                    throw IllegalArgumentException(message)
                }
                set.add(componentNode)
            }
        }
        // The second pass looks at each dependency of kind 0 and finds providers under the
        // dependency's type, keyed with true when injection is 2. A dependency with no provider is
        // skipped, not reported. Each match is recorded on both sides: in the provider's
        // dependencies set and in the node's dependents set.
        val iterator: Iterator<MutableSet<ComponentNode>> = map.values.iterator()
        while (iterator.hasNext()) {
            for (node in iterator.next()) {
                for (dependency in node.component.dependencies) {
                    if (dependency.kind == 0) {
                        val z: Boolean = dependency.injection == 2
                        val providers = map.get(ComponentKey(dependency.type, z)) ?: continue
                        for (provider in providers) {
                            node.dependents.add(provider)
                            provider.dependencies.add(node)
                        }
                    }
                }
            }
        }
        // A definition providing several interfaces has its single node in several sets, and
        // collecting them into a HashSet counts that node once.
        val allNodes = HashSet<ComponentNode>()
        for (nodes in map.values) {
            allNodes.addAll(nodes)
        }
        // Peels nodes whose dependencies set is empty. Removing a peeled node from each of its
        // dependents can empty further sets. HashSet iteration makes the peel order unspecified,
        // but only the count matters.
        val pending = HashSet<ComponentNode>()
        for (node in allNodes) {
            if (node.dependencies.isEmpty()) {
                pending.add(node)
            }
        }
        var visited = 0
        while (pending.isNotEmpty()) {
            val node: ComponentNode = pending.iterator().next()
            pending.remove(node)
            visited++
            for (other in node.dependents) {
                other.dependencies.remove(node)
                if (other.dependencies.isEmpty()) {
                    pending.add(other)
                }
            }
        }
        // Success requires the visited count to equal the number of definitions. Nodes whose
        // dependencies set never becomes empty are never peeled, so any such node makes the counts
        // differ.
        if (visited == list.size) {
            return
        }
        // Reports only unpeeled nodes that still have edges on both sides. For two definitions
        // depending on each other, neither starts empty, visited stays 0 of 2, and both appear in
        // the message.
        val inCycle = ArrayList<ComponentDefinition<*>>()
        for (node in allNodes) {
            if (node.dependencies.isNotEmpty() && node.dependents.isNotEmpty()) {
                inCycle.add(node.component)
            }
        }
        val message = "Dependency cycle detected: " + Arrays.toString(inCycle.toArray())
        throw DependencyException(message)
    }

    /**
     * Returns null when findKotlinClass finds nothing. Otherwise its classData is cast to
     * KotlinClassData, which throws ClassCastException for any other type.
     */
    fun CamLinkCallback.readClassMetadata(classId: ClassId, jvmMetadataVersion: MetadataVersion): KotlinClassData? {
        val result = findKotlinClass(classId, jvmMetadataVersion)
        if (null != result) {
            return result.classData as KotlinClassData
        }
        return null
    }

    /**
     * Returns a task already completed with the given exception.
     */
    fun failedTask(exception: Exception?): CompletableTask<Any> {
        val task: CompletableTask<Any> = CompletableTask()
        task.setException(exception)
        return task
    }

    /**
     * Returns a task already completed with obj, which may be null. whenAllList and whenAllArray
     * use it for empty input.
     */
    fun completedTask(obj: Any?): CompletableTask<Any?> {
        val task: CompletableTask<Any?> = CompletableTask()
        task.setResult(obj)
        return task
    }

    fun KotlinMemberInfo.sizeOf(): Int {
        return parameterTypes().size
    }

    /**
     * The pair's first and second values are passed as strings into range_format, in that order.
     */
    fun getFormattedRange(context: Context, pair: Pair<Int, Int>): String {
        return context.getString(R.string.range_format, pair.first.toString(), pair.second.toString())
    }

    /**
     * A null id and any failure of getString, such as an id with no resource, both yield an empty
     * string rather than an exception.
     */
    fun getStringOrEmpty(context: Context, integer: Int?): String {
        try {
            if (integer == null) {
                throw IllegalArgumentException("Required value was null.")
            }
            val string: String = context.getString(integer)
            return string
        } catch (e: Exception) {
            return ""
        }
    }

    /**
     * Looks up a string resource by name in the app's own package. getIdentifier returns 0 when no
     * such resource exists, and then, as on any exception, the name itself is returned, so an
     * unknown key is shown as is.
     */
    fun getStringByName(context: Context, keyCode: String): String {
        try {
            val resources: Resources = context.resources
            val packageName: String = context.packageName
            val identifier = resources.getIdentifier(keyCode, "string", packageName)
            val result: String
            if (0 != identifier) {
                result = context.getString(identifier)
            } else {
                result = keyCode
            }
            return result
        } catch (e: Exception) {
            return keyCode
        }
    }

    /**
     * Returns false as soon as one existing field, getter or, for mutable properties, setter is
     * not accessible. A member that AppHelpers maps to null is skipped, so a property with none of
     * them is reported as accessible.
     */
    fun isReflectionAccessible(property: KotlinPropertyBase): Boolean {
        if (property is KotlinMutableProperty) {
            val field: AccessibleObject? = AppHelpers.javaField(property)
            if (null != field) {
                if (!field.isAccessible) {
                    return false
                }
            }
            val getter: AccessibleObject? = AppHelpers.javaMember(property.getter)
            if (null != getter) {
                if (!getter.isAccessible) {
                    return false
                }
            }
            val setter: AccessibleObject? = AppHelpers.javaMember(property.setter)
            if (null != setter) {
                if (!setter.isAccessible) {
                    return false
                }
            }
        } else {
            val field: AccessibleObject? = AppHelpers.javaField(property)
            if (field != null) {
                if (!field.isAccessible) {
                    return false
                }
            }
            val getter: AccessibleObject? = AppHelpers.javaMember(property.getter)
            if (getter != null) {
                if (!getter.isAccessible) {
                    return false
                }
            }
        }
        return true
    }

    fun AppAttributes.containsDevice(device: NDAvailableDevice): Boolean {
        return getAvailableDevices().contains(device)
    }

    /**
     * True only for ASCII A to Z, since '[' is the character right after 'Z'. An index outside str
     * throws instead of returning false.
     */
    fun isUppercaseAt(i: Int, str: String): Boolean {
        val ch: Char = str[i]
        if ('A' <= ch) {
            if (ch < '[') {
                return true
            }
        }
        return false
    }

    /**
     * Opens the system details screen for this app through a package: URI. FLAG_ACTIVITY_NEW_TASK
     * is added because Android requires it when an activity is started from a context that is not
     * an Activity.
     */
    fun openAppSettings(context: Context) {
        val intent: Intent = Intent(
            "android.settings.APPLICATION_DETAILS_SETTINGS",
            Uri.parse("package:" + context.packageName)
        )
        intent.addCategory("android.intent.category.DEFAULT")
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        ContextCompat.startActivity(context, intent, null)
    }

    /**
     * Opens the same Java members that isReflectionAccessible checks. The mutable-property check
     * comes first, so its setter is opened as well. A callable matching none of the five types
     * throws UnsupportedOperationException naming its class.
     */
    fun makeAccessible(callable: KotlinCallable) {
        if (callable is KotlinMutableProperty) {
            val property: KotlinProperty = callable as KotlinProperty
            val field: AccessibleObject? = AppHelpers.javaField(property)
            field?.setAccessible(true)
            val getter: AccessibleObject? = AppHelpers.javaMember(property.getter)
            getter?.setAccessible(true)
            val setter: AccessibleObject? = AppHelpers.javaMember(callable.setter)
            setter?.setAccessible(true)
        } else {
            if (callable is KotlinProperty) {
                val field: AccessibleObject? = AppHelpers.javaField(callable)
                field?.setAccessible(true)
                val getter: AccessibleObject? = AppHelpers.javaMember(callable.getter)
                getter?.setAccessible(true)
            } else {
                if (callable is KotlinFieldCallable) {
                    val field: AccessibleObject? = AppHelpers.javaField(callable.property())
                    field?.setAccessible(true)
                    val accessibleObject: AccessibleObject? = AppHelpers.javaMember(callable as KotlinConstructorCallable)
                    accessibleObject?.setAccessible(true)
                } else {
                    if (callable is KotlinMethodCallable) {
                        val field: AccessibleObject? = AppHelpers.javaField(callable.property())
                        field?.setAccessible(true)
                        val accessibleObject: AccessibleObject? = AppHelpers.javaMember(callable as KotlinConstructorCallable)
                        accessibleObject?.setAccessible(true)
                    } else {
                        if (callable !is KotlinConstructorCallable) {
                            throw UnsupportedOperationException(
                                "Unknown callable: " + callable + " (" + callable.javaClass + ")"
                            )
                        }
                        // Besides the constructor member, this branch also opens the member behind
                        // the callable's caller, and the member behind its defaultCaller when that
                        // is a Constructor. Any of them may be null and is then skipped.
                        val constructorCallable: KotlinConstructorCallable = callable
                        val accessibleObject: AccessibleObject? = AppHelpers.javaMember(constructorCallable)
                        accessibleObject?.setAccessible(true)
                        val impl = KotlinReflectionHelper.toCallableImpl(callable)
                        val member: Member? = impl?.caller()?.member()
                        val memberObject: AccessibleObject? = member as? AccessibleObject
                        memberObject?.setAccessible(true)
                        val defaultImpl = KotlinReflectionHelper.toCallableImpl(constructorCallable)
                        val defaultMember: Member? = defaultImpl?.defaultCaller()?.member()
                        val constructor: Constructor<*>? = defaultMember as? Constructor<*>
                        constructor?.setAccessible(true)
                    }
                }
            }
        }
    }

    /**
     * Lowercases only ASCII A to Z and copies every other character unchanged, so "ÄBc" becomes
     * "Äbc", unlike a locale-aware lowercase.
     */
    fun String.toLowerAscii(): String {
        val builder: StringBuilder = StringBuilder(length)
        var index = 0
        val size: Int = length
        while (index < size) {
            var ch: Char = this[index]
            if ('A' <= ch) {
                if (ch < '[') {
                    ch = Character.toLowerCase(ch)
                }
            }
            builder.append(ch)
            index++
        }
        val string: String = builder.toString()
        return string
    }

    /**
     * A null or empty list yields an already completed task with a null result. All entries are
     * checked for null before any listener is attached, so a rejected list leaves no listener
     * behind on the other tasks.
     */
    fun whenAllList(list: List<CompletableTask<*>?>?): CompletableTask<*> {
        if (list != null && list.isNotEmpty()) {
            for (task in list) {
                if (task == null) {
                    throw NullPointerException("null tasks are not accepted")
                }
            }
            val combined: CompletableTask<Any> = CompletableTask()
            // One CountingTaskListener, created with the task count and the combined task, is
            // attached to every task for success, failure and cancellation.
            val listener: CountingTaskListener = CountingTaskListener(list.size, combined)
            for (task in list) {
                val executor: TaskExecutor = TaskExecutor.IMMEDIATE
                task!!.addOnSuccessListener(executor, listener)
                task.addOnFailureListener(executor, listener)
                task.addOnCanceledListener(executor, listener)
            }
            return combined
        }
        return completedTask(null)
    }

    /**
     * No tasks yields a task completed with an empty list. Otherwise the tasks are awaited through
     * whenAllList, and a TasksCombiner over the same tasks runs as a continuation scheduled with
     * TaskExecutors.MAIN_THREAD.
     */
    fun whenAllArray(vararg tasks: CompletableTask<*>): CompletableTask<*> {
        if (tasks.size == 0) {
            return completedTask(Collections.EMPTY_LIST)
        }
        val list: List<CompletableTask<*>> = tasks.asList()
        if (list.isNotEmpty()) {
            val allTask: CompletableTask<*> = whenAllList(list)
            val tasksCombiner: TasksCombiner = TasksCombiner(list)
            val combinedTask: CompletableTask<*> = allTask.continueWith(TaskExecutors.MAIN_THREAD, tasksCombiner)
            return combinedTask
        }
        return completedTask(Collections.EMPTY_LIST)
    }

    /**
     * Only the exact, case-sensitive code Others is replaced by a localized string; every other
     * code is returned as given.
     */
    fun localizeProductCode(context: Context, productCode: String): String {
        if ("Others" == productCode) {
            val string: String = context.getString(R.string.product_code_others)
            return string
        }
        return productCode
    }

    /**
     * Writes marker 1 followed by the object's own data, or marker 0 alone for null.
     * readNullableParcelable reads the marker first, so both sides must agree on this layout.
     */
    fun writeNullableParcelable(parcel: Parcel, parcelable: Parcelable?, flags: Int) {
        if (null != parcelable) {
            parcel.writeInt(1)
            parcelable.writeToParcel(parcel, flags)
        } else {
            parcel.writeInt(0)
        }
    }

    /**
     * awaitTask and awaitTaskTimeout call this only after isComplete() held or their latch wait
     * returned.
     */
    fun getTaskResult(task: CompletableTask<*>): Any? {
        // Checked in order: isSuccessful(), then the isCanceled flag, so cancellation surfaces as
        // CancellationException rather than ExecutionException wrapping getException().
        if (task.isSuccessful()) {
            return task.getResult()
        }
        if (task.isCanceled) {
            throw CancellationException("Task is already canceled")
        }
        throw ExecutionException(task.getException())
    }
}
