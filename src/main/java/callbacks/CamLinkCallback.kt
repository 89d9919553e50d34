package callbacks

import kotlin.reflect.jvm.internal.impl.name.ClassId
import metadata.MetadataVersion

/** Finds the class file of a Kotlin class. */
interface CamLinkCallback {
    /** The class [classId] as read with [metadataVersion]; null when there is none. */
    fun findKotlinClass(classId: ClassId, metadataVersion: MetadataVersion): Found?

    /** A found class and its metadata, [classData]. */
    class Found(val classData: Any)
}
