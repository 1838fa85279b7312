package app.listener;

/**
 * Told which subject was picked in SubjectSelectDialog.
 */
public interface SubjectSelectListener {

    void onSubjectSelected(String name, String subjectId);
}
