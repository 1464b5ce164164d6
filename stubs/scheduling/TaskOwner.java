// Stand-in for the Firebase transport scheduler's backend registry reference (relocated as
// scheduling.TaskOwner): what the uploader's executor works for.
package scheduling;

public interface TaskOwner {
}
