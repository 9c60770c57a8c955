/*
 * Parses the task list reply into a TaskModel for a ScoreExchanger.TaskCallback. The "data2"
 * object fills the summary totals, and each "data" element becomes a child TaskModel in items. The
 * callback receives the model on success. It receives null on every failure: an invalid reply, a
 * nonzero message code or an exception.
 */
package app.ui;

import com.cn.selnevan.model.TaskModel;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONArray;
import org.json.JSONObject;

public final class TaskListCallback implements ApiClient.TextCallback {

    final ScoreExchanger exchanger;

    private final ScoreExchanger.TaskCallback taskCallback;

    public TaskListCallback(ScoreExchanger exchanger, ScoreExchanger.TaskCallback taskCallback) {
        this.exchanger = exchanger;
        this.taskCallback = taskCallback;
    }
    
    @Override
    public final void onText(String result) {
        TaskModel taskModel;
        if (StringUtils.isValid(result)) {
            try {
                JSONObject object = NBSJSONObjectInstrumentation.init(result);
                // "message", "data" and "data2" are all fetched before the code is checked. A
                // reply missing any of them fails through the exception path even when its code is
                // "0".
                JSONObject json = object.getJSONObject("message");
                JSONArray taskArray = object.getJSONArray("data");                
                JSONObject picTasks = object.getJSONObject("data2");
                // The code is compared as the string "0"; any other value skips building and ends
                // in onTextError.
                if (json.getString("code").equals("0")) {
                    taskModel = new TaskModel();
                    if (picTasks != null) {
                        // Summary keys map as "totle" to total, "finish" to completed and "pic" to
                        // imageUrl.
                        taskModel.total = StringUtils.getInt(picTasks, "totle");
                        taskModel.completed = StringUtils.getInt(picTasks, "finish");
                        taskModel.imageUrl = StringUtils.getUrl(picTasks, "pic");
                    }
                    for (int n = 0, N = taskArray.length(); n < N; n++) {
                        JSONObject obj1 = taskArray.getJSONObject(n);
                        TaskModel obj = new TaskModel();
                        obj.id = StringUtils.getUrl(obj1, "id");
                        obj.description = StringUtils.getUrl(obj1, "desp");
                        // "has_do" is kept as text in status, "key" becomes name and "value"
                        // becomes score; only "type" is read as a number.
                        obj.status = StringUtils.getUrl(obj1, "has_do");
                        obj.name = StringUtils.getUrl(obj1, "key");
                        obj.type = StringUtils.getInt(obj1, "type");
                        obj.score = StringUtils.getUrl(obj1, "value");
                        obj.url = StringUtils.getUrl(obj1, "url");
                        obj.imageUrl = StringUtils.getUrl(obj1, "pic");
                        taskModel.items.add(obj);
                    }
                    
                    if (taskCallback != null) {
                        taskCallback.onTasks(taskModel);
                    }
                    // The return stops a delivered model from being followed by the null report.
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        
        onTextError(null, null);
    }

    @Override
    public final void onTextError(Throwable e, String error) {
        if (taskCallback != null) {
            taskCallback.onTasks(null);
        }
    }
}
