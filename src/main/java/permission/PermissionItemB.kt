package permission

/** A permission row of a service, named by [id]. */
class PermissionItemB(val id: String)
