package app.controllog

import androidx.recyclerview.widget.DiffUtil
import io.mirilin.ecogenie.storage.cache.data.ControlLogEntity

class ControlLogDiffCallback : DiffUtil.ItemCallback<ControlLogEntity>() {

    /**
     * 이 두 객체가 동일한 데이터 항목을 대표하는지 time과 scope로 확인합니다.
     */
    override fun areItemsTheSame(old: ControlLogEntity, new: ControlLogEntity): Boolean {
        // An item is identified by the pair of time and scope, so entries at the same time with
        // different scopes stay separate.
        return old.time == new.time
                && old.scope == new.scope
    }

    /**
     * areItemsTheSame이 true를 반환했을 때, 이 두 데이터가 동일한 내용을 가졌는지 확인합니다.
     * '==' 연산자로 비교합니다.
     */
    override fun areContentsTheSame(old: ControlLogEntity, new: ControlLogEntity): Boolean {
        return old == new
    }
}
