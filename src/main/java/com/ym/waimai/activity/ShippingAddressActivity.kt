/*
 * Edits one shipping address. On start it asks MallPresenter for the user's address, and
 * setMyAddress fills the form from the result. On save it checks the four fields, builds a JSON
 * body and passes it to saveAddress, and the presenter answers through saveSuccess or saveFail.
 * addressId is the state shared between loading and saving: it stays 0 until a loaded address
 * carries an id, and a nonzero value adds that id to the saved body.
 */
package com.ym.waimai.activity

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.ym.library.NoDoubleClickListener
import com.ym.library.net.BaseActivity
import com.ym.waimai.R
import com.ym.waimai.contract.MallContract
import com.ym.waimai.module.HistoryEntity
import com.ym.waimai.module.MallEntity
import com.ym.waimai.module.MyAddressEntity
import com.ym.waimai.module.PlayerPostingEntity
import com.ym.waimai.module.RankingEntity
import com.ym.waimai.module.SignEntity
import com.ym.waimai.module.TaskEntity
import com.ym.waimai.presenter.MallPresenter
import com.ym.waimai.utils.SelectUtils

import okhttp3.MediaType
import okhttp3.RequestBody

import org.json.JSONObject

class ShippingAddressActivity : BaseActivity(), MallContract.View {

    /**
     * Zero means no loaded id. Only setMyAddress changes it, and only when the result has a
     * non-null id.
     */
    private var addressId:Int = 0

    override fun init() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }

        // The save listener below captures this one presenter, so the load and every later save go
        // through the same instance.
        val mallPresenter = MallPresenter(this)

        // Each call to setMyAddress overwrites the fields the result carries, including text the
        // user has already typed.
        mallPresenter.getMyAddress()

        findViewById<TextView>(R.id.address_tv_save).setOnClickListener(object :
            NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                // The checks run in form order and stop at the first empty field, so one tap shows
                // at most one toast. Text made only of spaces passes, because TextUtils.isEmpty
                // checks length only.
                if (TextUtils.isEmpty(findViewById<EditText>(R.id.address_et_name).text.toString())) {
                    Toast.makeText(
                        this@ShippingAddressActivity,
                        "名字不能为空",
                        Toast.LENGTH_SHORT
                    ).show()
                    return
                }
                if (TextUtils.isEmpty(findViewById<EditText>(R.id.address_et_phone).text.toString())) {
                    Toast.makeText(
                        this@ShippingAddressActivity,
                        "电话号码不能为空",
                        Toast.LENGTH_SHORT
                    ).show()
                    return
                }
                // The area is a TextView, so the user does not type it; only the picker below or a
                // loaded address fills it.
                if (TextUtils.isEmpty(findViewById<TextView>(R.id.address_et_area).text.toString())) {
                    Toast.makeText(
                        this@ShippingAddressActivity,
                        "请选择地址",
                        Toast.LENGTH_SHORT
                    ).show()
                    return
                }
                if (TextUtils.isEmpty(findViewById<EditText>(R.id.address_et_detail_address).text.toString())) {
                    Toast.makeText(
                        this@ShippingAddressActivity,
                        "请输入详细地址",
                        Toast.LENGTH_SHORT
                    ).show()
                    return
                }

                // Values are sent as typed, with no trimming, so a name with trailing spaces is
                // saved with those spaces.
                val jsonObject = JSONObject()
                jsonObject.put("username", findViewById<EditText>(R.id.address_et_name).text.toString())
                jsonObject.put("mobile", findViewById<EditText>(R.id.address_et_phone).text.toString())
                jsonObject.put("region", findViewById<TextView>(R.id.address_et_area).text.toString())
                jsonObject.put("address", findViewById<EditText>(R.id.address_et_detail_address).text.toString())

                // An existing address is updated, otherwise a new one is created
                if (addressId!=0){
                    jsonObject.put("id",addressId)
                }

                // This RequestBody.create overload takes the media type first and the JSON string
                // second.
                val requestBody =
                    RequestBody.create(MediaType.parse("application/json"), jsonObject.toString())

                mallPresenter.saveAddress(requestBody)
            }
        })

        // SelectUtils is used as a shared instance and is initialised with this activity before
        // the area picker can open.
        SelectUtils.getInstance().init(this)
        findViewById<TextView>(R.id.address_et_area).setOnClickListener(object :
            NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                SelectUtils.getInstance()
                    .showPickerView(object : SelectUtils.OnSelectItemListener {
                        override fun select(item: String?) {
                            // The picked item replaces the area text. A null item leaves the field
                            // empty, and the save check then rejects it.
                            findViewById<TextView>(R.id.address_et_area).text = item
                        }
                    })
            }
        })
    }

    override fun saveSuccess() {
        Toast.makeText(this@ShippingAddressActivity, "保存成功", Toast.LENGTH_SHORT)
            .show()
        // The screen closes only on success. On failure the form stays open, so the user can save
        // again.
        finish()
    }

    override fun saveFail() {
        Toast.makeText(this@ShippingAddressActivity, "保存失败", Toast.LENGTH_SHORT)
            .show()
    }

    /**
     * A field is set only when the result carries a value, so a null result or a null field leaves
     * the current text as it is. For example, a result holding only id 5 fills no field but makes
     * the next save send id 5.
     */
    override fun setMyAddress(result: MyAddressEntity?) {
        result?.username?.let {
            findViewById<EditText>(R.id.address_et_name).setText(it)
        }
        result?.mobile?.let {
            findViewById<EditText>(R.id.address_et_phone).setText(it)
        }
        result?.region?.let {
            findViewById<TextView>(R.id.address_et_area).text = it
        }
        result?.address?.let {
            findViewById<EditText>(R.id.address_et_detail_address).setText(it)
        }

        result?.id?.let {
            addressId = it
        }
    }

    override fun setTaskList(result: List<TaskEntity>) {
        TODO("Not yet implemented")
    }

    override fun setSignList(result: List<SignEntity>) {
        TODO("Not yet implemented")
    }

    override fun showFailToast(reason: String?) {
        TODO("Not yet implemented")
    }

    override fun setRankingList(result: RankingEntity) {
        TODO("Not yet implemented")
    }

    override fun setYesRankingList(result: List<RankingEntity.ListBean>) {
        TODO("Not yet implemented")
    }

    override fun setMallList(result: MallEntity) {
        TODO("Not yet implemented")
    }

    override fun setHistory(result: List<HistoryEntity>?) {
        TODO("Not yet implemented")
    }

    override fun setPlayerList(result: List<PlayerPostingEntity>) {
        TODO("Not yet implemented")
    }

    /**
     * This layout must contain every view id that the findViewById calls above look up.
     */
    override fun layoutID(): Int {
        return R.layout.activity_shipping_address
    }

    override fun className(): String =
        ShippingAddressActivity::class.java.simpleName

    override fun activity(): Activity = this
}
