/*
 * Packs nine behaviours (kinds 0 to 7 plus a fallback) into one function object whose three
 * untyped fields, and the argument passed to invoke, are cast to whatever the chosen branch
 * expects, so a mismatched type throws ClassCastException. Kind 0 posts a PostTextRunnable to a
 * FoldTextView and reports true to an optional callback. Kind 1 turns a resource event into a
 * chained service fetch feeding a MediatorLiveData. Kinds 2 to 7 run deletes, updates and inserts
 * on a database or connection given as the argument. The fallback shows error dialogs for a failed
 * response. Only kind 2 returns something other than Unit.
 */
package app.ui.dispatch

import detail.MediatorForwarder
import io.mirilin.ecogenie.R
import io.mirilin.ecogenie.architecture.ui.dialog.DialogButton
import io.mirilin.ecogenie.architecture.util.Status
import io.mirilin.ecogenie.data.services.ServiceFetchCall
import io.mirilin.ecogenie.data.services.ServiceRepository
import io.mirilin.ecogenie.storage.db.dao.GatewayDaoImpl
import io.mirilin.ecogenie.storage.db.data.DeviceInfo
import io.mirilin.ecogenie.storage.db.data.GatewayInfo
import io.mirilin.ecogenie.ui.main.device.entry.DeviceDialogText
import io.mirilin.ecogenie.ui.main.device.entry.DeviceEntryFragment
import io.mirilin.ecogenie.ui.main.home.entry.component.FoldTextView
import io.mirilin.ecogenie.ui.main.service.detail.ServiceDetailViewModel
import io.mirilin.product.ecogenie.NDEcogenieResponse
import io.mirilin.product.ecogenie.services.device.model.v1.gateway.GatewayWeatherInfo
import app.ui.callback.ErrorObserverWrapper
import resource.Event
import resource.Resource
import android.view.View
import androidx.lifecycle.MediatorLiveData
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.db.SupportSQLiteDatabase
import java.util.Locale

/**
 * One of several callbacks, selected by [kind].
 */
@Suppress("UNCHECKED_CAST")
class ActionCallback : (Any?) -> Any? {
    /**
     * Selects the branch in invoke; any value outside 0 to 7 falls through to the
     * response-handling branch.
     */
    val kind: Int
    /**
     * Meaning depends on kind: a FoldTextView for 0, a MediatorLiveData for 1, a where clause for
     * 2, a GatewayDaoImpl for 3, 5 and 6, a Boolean AP-mode flag for 4, a row id for 7, and a
     * DeviceEntryFragment for the fallback.
     */
    val target: Any?
    val extra: Any?
    val text: Any?

    constructor(kind: Int, text: String?, target: Any?, extra: Any?) {
        // Overload whose text must be a String or null, with kind given first.
        this.kind = kind
        this.target = target
        this.extra = extra
        this.text = text
    }

    /**
     * Overload with the receiver first and kind last, as DispatchRunnable uses for
     * ActionCallback(receiver, message, cb, 0).
     */
    constructor(target: Any?, text: Any?, extra: Any?, kind: Int) {
        this.kind = kind
        this.target = target
        this.text = text
        this.extra = extra
    }

    /**
     * Overload shaped for kind 2: text is the table, target the where clause, and extra the bind
     * arguments.
     */
    constructor(text: String?, target: String?, extra: Array<Any?>?, kind: Int) {
        this.kind = kind
        this.text = text
        this.target = target
        this.extra = extra
    }

    /**
     * The argument is an Event for kind 1, a database or connection for kinds 2 to 7, and a
     * response for the fallback.
     */
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                // Runs as the click action of the expand span built in DispatchRunnable kind 0;
                // the callback receives true as soon as the PostTextRunnable is queued, before
                // that runnable has run.
                val receiver = target as FoldTextView
                val message = text as String
                receiver.post(
                    PostTextRunnable(
                        0,
                        receiver,
                        message
                    )
                )
                (extra as ((Boolean) -> Unit)?)?.invoke(
                    true
                )
            }

            1 -> {
                // A null content yields a null status, which hits the empty null branch, so
                // nothing is posted.
                val resource = (value as Event<*>).content() as Resource<*>?
                val liveData = target as MediatorLiveData<Any?>
                when (resource?.status) {
                    Status.SUCCESS -> {
                        // Each success adds a new ServiceFetchCall source for uuid; its emissions
                        // pass through ErrorObserverWrapper kind 16 into a MediatorForwarder for
                        // this same liveData.
                        val serviceBinding = (extra as ServiceDetailViewModel).serviceBinding
                        val uuid = text as String
                        val repository = serviceBinding.repository as ServiceRepository
                        val source = ServiceFetchCall(repository, true, uuid).asLiveData()
                        liveData.addSource(
                            source,
                            ErrorObserverWrapper(16, MediatorForwarder(liveData))
                        )
                    }
                    Status.ERROR -> {
                        // Re-posts a fresh error carrying only the code and exception, with no
                        // data.
                        val code = resource.code
                        liveData.postValue(
                            Event(
                                Resource(
                                    Status.ERROR,
                                    null,
                                    code,
                                    resource.exception
                                )
                            )
                        )
                    }
                    // No resource: nothing is posted.
                    null -> {}
                    else -> {
                        // Any other status reaches observers as LOADING with no data; postValue
                        // allows this from a background thread.
                        liveData.postValue(
                            Event(
                                Resource(
                                    Status.LOADING,
                                    null
                                )
                            )
                        )
                    }
                }
            }

            2 -> {
                // Deletes rows from table text that match the where clause in target, binding
                // extra; the returned int is the number of rows removed.
                val db = value as SupportSQLiteDatabase
                return db.delete(
                    text as String,
                    target as String,
                    extra as Array<Any?>,
                )
            }

            3 -> {
                // Kind 3 rewrites the usb_eth column of one gateway row, given as a list converted
                // to JSON.
                val dao = target as GatewayDaoImpl
                val usbEth = extra as List<*>
                val uuid = text as String
                val connection = value as SQLiteConnection
                val sql = "UPDATE gateway set usb_eth = ? WHERE uuid = ?"
                val statement = connection.prepare(sql)
                try {
                    // A null JSON result binds SQL NULL in place of text; the finally block closes
                    // the statement even when bind or step throws.
                    val usbEthJson = dao.converters.usbEthToJson(usbEth)
                    if (usbEthJson == null) {
                        statement.bindNull(1)
                    } else {
                        statement.bindText(1, usbEthJson)
                    }
                    statement.bindText(2, uuid)
                    statement.step()
                } finally {
                    statement.close()
                }
            }

            4 -> {
                // Kind 4 sets the AP-mode flag and password of the gateway with uuid text.
                val password = extra as String
                val connection = value as SQLiteConnection
                val sql =
                    "UPDATE gateway set is_apmode_enabled = ?, ap_mode_password = ?  WHERE uuid = ?"
                val statement = connection.prepare(sql)
                val mode = this@ActionCallback.target as Boolean
                try {
                    // SQLite has no boolean type, so true is stored as 1 and false as 0.
                    val modeValue = if (mode) 1L else 0L
                    statement.bindLong(1, modeValue)
                } catch (t: Throwable) {
                    statement.close()
                    throw t
                }
                val uuid = text as String
                try {
                    statement.bindText(2, password)
                    statement.bindText(3, uuid)
                    statement.step()
                } catch (t: Throwable) {
                    statement.close()
                    throw t
                }
                statement.close()
            }

            5 -> {
                // Same pattern as kind 3 for the weather column; a null weather may reach the
                // converter.
                val dao = target as GatewayDaoImpl
                val weather = extra as GatewayWeatherInfo?
                val uuid = text as String
                val connection = value as SQLiteConnection
                val sql = "UPDATE gateway set weather = ? WHERE uuid = ?"
                val statement = connection.prepare(sql)
                try {
                    val weatherJson = dao.converters.weatherToJson(weather)
                    if (weatherJson == null) {
                        statement.bindNull(1)
                    } else {
                        statement.bindText(1, weatherJson)
                    }
                    statement.bindText(2, uuid)
                    statement.step()
                } finally {
                    statement.close()
                }
            }

            6 -> {
                val connection = value as SQLiteConnection
                val dao = target as GatewayDaoImpl
                // Inserts the GatewayInfo row first, then the rows in extra, through the DAO's two
                // insert adapters on one connection.
                dao.gatewayInsertAdapter.insert(connection, text as GatewayInfo)
                dao.childInsertAdapter.insert(connection, extra as List<Nothing>)
            }

            7 -> {
                // Kind 7 runs the SQL in text with id bound at 1 and each Int of extra at the
                // following indices; three changes bind at 2, 3 and 4, so the SQL needs one more
                // placeholder than changes has.
                val id = target as String
                val changes = extra as Array<Int>
                val connection = value as SQLiteConnection
                val statement = connection.prepare(text as String)
                try {
                    statement.bindText(index = 1, value = id)
                    var index = 2
                    for (change in changes) {
                        statement.bindLong(
                            index = index,
                            value = change.toLong()
                        )
                        ++index
                    }
                    statement.step()
                } finally {
                    statement.close()
                }
            }

            else -> {
                // Fallback: only an unsuccessful response shows a dialog, and the View in extra
                // gets its tag set to true in every case.
                val response = value as NDEcogenieResponse<*>

                if (!response.isSuccessful) {
                    // Code 1403 shows the gateway-offline dialog with the device name formatted
                    // into its message and one OK button with no action.
                    if (response.code == 1403) {
                        val fragment = target as DeviceEntryFragment
                        val deviceName = (text as DeviceInfo).deviceName

                        fragment.showDialog(
                            -1,
                            title = fragment.getString(R.string.dialog_title_gateway_offline),
                            message = String.format(
                                Locale.getDefault(),
                                fragment.getString(R.string.dialog_msg_gateway_offline),
                                deviceName
                            ),
                            leftButton = DialogButton(fragment.getString(R.string.ok), null),
                        )
                    } else if (response.code == 403) {
                        val fragment = target as DeviceEntryFragment
                        val ndError = response.ndError
                        // A 403 whose ndError code is 40304 gets the forbidden dialog; a 403 with
                        // any other or no ndError gets the generic error for 403.
                        if (ndError?.code == 40304) {
                            DeviceDialogText.showForbiddenDialog(fragment)
                        } else {
                            DeviceDialogText.showError(fragment, response.code)
                        }
                    } else {
                        // Every other failure code goes to the generic error dialog.
                        DeviceDialogText.showError(target as DeviceEntryFragment, response.code)
                    }
                }
                (extra as View).tag = true
            }
        }
        // Kind 2 has already returned its count; every other branch returns Unit.
        return Unit
    }
}
