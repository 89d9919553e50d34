/*
 * Has no members, because the interface declares none.
 */
package io.mirilin.ecogenie.storage.db.dao

class SmaliaDeviceDao_Impl : SmaliaDeviceDao
