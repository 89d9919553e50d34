package permission

/** A permission row of a service, named by [id]. */
class PermissionItemA(val id: String)
