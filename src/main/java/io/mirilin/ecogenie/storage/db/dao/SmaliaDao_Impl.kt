/*
 * Has no members, because the interface declares none.
 */
package io.mirilin.ecogenie.storage.db.dao

class SmaliaDao_Impl : SmaliaDao
