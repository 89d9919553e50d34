package navargs

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import io.mirilin.ecogenie.R
import io.mirilin.ecogenie.url.GuidingPageIndex

/** From a gateway's network settings to the guiding page [page] for gateway [uuid]. */
class WpsSettingArgs(val page: GuidingPageIndex, val uuid: String) : NavDirections {
    override val actionId: Int
        get() = R.id.action_cubenetwork_guidingpage

    override val arguments: Bundle
        get() = bundleOf("page" to page.name, "uuid" to uuid)
}
