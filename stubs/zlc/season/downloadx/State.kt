// Part of the DownloadX stand-in (com.github.ssseasonnn:DownloadX), which no registry here serves:
// the states a DownloadTask goes through, each with the progress at that point.
package zlc.season.downloadx

sealed class State(val progress: Progress) {
    class None : State(Progress())
    class Waiting(progress: Progress = Progress()) : State(progress)
    class Downloading(progress: Progress) : State(progress)
    class Stopped(progress: Progress) : State(progress)
    class Failed(progress: Progress) : State(progress)
    class Succeed(progress: Progress) : State(progress)

    override fun toString() = "${javaClass.simpleName}(${progress.percentStr()})"
}
