/*
 * Builds Crashlytics ProcessDetails records for Android processes. forProcess and the fallback in
 * getCurrentProcess go through buildProcessInfo, while getProcessesForApp reads the
 * ActivityManager's running processes that share the app's uid. getCurrentProcess searches that
 * list for the calling pid and, if it is absent, builds a record from the platform's own process
 * name. Nothing is kept between calls.
 */
package crash

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport.Session.Event.Application.ProcessDetails

object ProcessInfoProvider {

    fun forProcess(processName: String, pid: Int, importance: Int): ProcessDetails =
        buildProcessInfo(
            processName = processName,
            pid = pid,
            importance = importance
        )

    fun buildProcessInfo(
        processName: String,
        pid: Int = 0,
        importance: Int = 0,
        isDefaultProcess: Boolean = false
    ): ProcessDetails =
        ProcessDetails.builder()
            .setProcessName(processName)
            .setPid(pid)
            .setImportance(importance)
            .setDefaultProcess(isDefaultProcess)
            .build()

    /**
     * Returns an empty list if the system service is not an ActivityManager or reports no
     * processes.
     */
    fun getProcessesForApp(context: Context): List<ProcessDetails> {
        val myAppUid = context.applicationInfo.uid
        // Holds the app's default process name, and a process is marked default when its name
        // matches it.
        val myAppPackageName = context.applicationInfo.processName

        return (context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager)
            ?.runningAppProcesses.orEmpty()
            .filterNotNull()
            .filter { it.uid == myAppUid }
            .map {
                ProcessDetails
                    .builder()
                    .setProcessName(it.processName)
                    .setPid(it.pid)
                    .setImportance(it.importance)
                    .setDefaultProcess(it.processName == myAppPackageName)
                    .build()
            }
    }

    fun getCurrentProcess(context: Context): ProcessDetails {
        val myPid = Process.myPid()

        return getProcessesForApp(context)
            .find { it.pid == myPid }
            ?: buildProcessInfo(
                processName = currentProcessName(),
                pid = myPid
            )
    }

    /**
     * Process.myProcessName needs API 33 and Application.getProcessName needs API 28, so older
     * devices and a null result fall back to an empty name.
     */
    private fun currentProcessName(): String =
        when {
            Build.VERSION.SDK_INT >= 33 ->
                Process.myProcessName()
            Build.VERSION.SDK_INT >= 28 ->
                Application.getProcessName() ?: ""
            else -> ""
        }
}
