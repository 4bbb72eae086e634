package platform;

/** The view hosting a composition; told when a batch of changes has been applied. */
public interface HostView {
  void onChangesApplied();
}
