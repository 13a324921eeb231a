/*
 * Lets a tester switch the network environment at runtime. Each button saves an environment name
 * through SettingPreference, shows a toast and refreshes the label. The label reads only
 * NetConfig.sEnvironment, so it shows the environment the network layer currently holds, not the
 * one just saved. The toast asks the user to kill the app and its helper process and reopen it,
 * because the choice is meant to take effect on the next start.
 */
package com.ym.library.ui

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.ym.library.R
import com.ym.library.utils.SettingPreference
import com.ym.library.utils.Utils
import com.ym.modulecommon.net.NetConfig

class DebugSettingsActivity : Activity() {

    private val LOG_TAG = "DebugSettings"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_debug_settings)
        initData()
    }

    /**
     * Runs once from onCreate after setContentView, since the findViewById lookups need the
     * inflated layout.
     */
    private fun initData() {
        showEnvironment()
        var id_tv_test = findViewById<TextView>(R.id.id_tv_test)
        id_tv_test?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // Stores the enum's name string, the same form that showEnvironment compares by.
                SettingPreference.saveEvnvironment(NetConfig.Environment.DEV.name)
                Utils.showToast(this@DebugSettingsActivity,"环境修改成功,请杀掉${getString(R.string.app_name)}和${getString(R.string.app_name)}辅助进程，重新打开即可生效")
                showEnvironment()

            }
        })
        var id_tv_prod = findViewById<TextView>(R.id.id_tv_prod)
        id_tv_prod?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                SettingPreference.saveEvnvironment(NetConfig.Environment.PRODUCT.name)
                Utils.showToast(this@DebugSettingsActivity,"环境修改成功,请杀掉${getString(R.string.app_name)}和${getString(R.string.app_name)}辅助进程，重新打开即可生效")
                showEnvironment()
            }
        })

    }

    private fun showEnvironment() {
        // Compares by name, so every environment other than PRODUCT, DEV included, gets the test
        // label.
        if (NetConfig.sEnvironment.name == NetConfig.Environment.PRODUCT.name) {
            var id_tv_curry_environment = findViewById<TextView>(R.id.id_tv_curry_environment)
            id_tv_curry_environment.setText("当前环境:生产环境")
        } else {
            var id_tv_curry_environment = findViewById<TextView>(R.id.id_tv_curry_environment)
            id_tv_curry_environment.setText("当前环境:测试环境")

        }
    }
}
