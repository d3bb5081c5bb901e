/*
 * Starts Bluetooth discovery when the screen's UI is set up and lists each device the system
 * reports as found. A receiver registered for ACTION_FOUND appends each device's label to devices
 * and the device itself to deviceList, then sets a new list adapter on rv_view. onDestroy
 * unregisters that receiver, so initUI must have run before the activity is destroyed.
 */
package com.edu.lzdx.liangjianpro.ui.bluetooth

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.ArrayAdapter
import com.edu.lzdx.liangjianpro.R
import com.edu.lzdx.liangjianpro.base.activity.BaseNActivity
import com.edu.lzdx.liangjianpro.extended.initRecyclerView
import kotlinx.android.synthetic.main.activity_layout.*

class BluetoothActivity : BaseNActivity(R.layout.activity_layout) {

  lateinit var bluetoothAdapter: BluetoothAdapter
  // Display labels kept index-aligned with deviceList, because onReceive appends to both together.
  lateinit var devices: MutableList<String>
  lateinit var deviceList: MutableList<BluetoothDevice>
  private val lockName="BOLUTEK"
  private lateinit var receiver: BluetoothReceiver
  private val handler = object : Handler() {
    override fun handleMessage(msg: Message?) {
      super.handleMessage(msg)
      if (msg != null) {
        when (msg.what) {

        }
      }
    }
  }


  @SuppressLint("MissingPermission")
  override fun initUI() {
    devices = ArrayList()
    deviceList = ArrayList()

    bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
    // Discovery results arrive only as ACTION_FOUND broadcasts, which is why the receiver is
    // registered right after this call.
    bluetoothAdapter.startDiscovery()
    val intentFilter = IntentFilter(BluetoothDevice.ACTION_FOUND)
    receiver = BluetoothReceiver()
    registerReceiver(receiver, intentFilter)
  }

  override fun attachPresenter() {

  }

  override fun initData() {

  }

  override fun onClick(v: View?) {

  }

  override fun onDestroy() {
    unregisterReceiver(receiver)

    super.onDestroy()
  }

  private inner class BluetoothReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {

      if (BluetoothDevice.ACTION_FOUND == intent.action) {
        val device: BluetoothDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE)

        // A device with no name is listed by its hardware address instead.
        devices.add(device.name ?: device.address)
        deviceList.add(device)
      }
      // Runs on every broadcast and builds a fresh adapter over the whole devices list each time.
      showDevices()
    }
  }

  private fun isLock(device: BluetoothDevice): Boolean {
    // True only when the device name equals lockName and that name is not yet among the collected
    // labels.
    return device.name.equals(lockName) && devices.indexOf(device.name) == -1
  }

  private fun showDevices() {
    val adapter = ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, devices)
    rv_view.adapter = adapter
  }

}
