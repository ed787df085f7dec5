package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;

/**
 * Data class holding information for UseCase adding.
 */
public final class CalculatedUseCaseInfo {


    /**
     * The UseCases for the entire application.
     */
    public final LinkedHashSet appUseCases;
    /**
     * The UseCases currently linked to a specific camera.
     */
    public final ArrayList cameraUseCases;
    /**
     * The UseCases to attach to a specific camera.
     */
    public final ArrayList cameraUseCasesToAttach;
    /**
     * The UseCases to keep attached on a specific camera.
     */
    public final ArrayList cameraUseCasesToKeep;
    /**
     * The UseCases to be detached from a specific camera.
     */
    public final ArrayList cameraUseCasesToDetach;
    /**
     * The stream sharing use case, or {@code null} if there is none.
     */
    public final SharedStreamUseCase streamSharing;
    /**
     * The placeholder use case for extensions, or {@code null} if there is none.
     */
    public final CameraUseCase placeholderForExtensions;

    /**
     * The use case configs.
     */
    public final HashMap useCaseConfigs;
    /**
     * The calculated primary stream specification result.
     */
    public final StreamSpecResult primaryStreamSpecResult;


    /**
     * The calculated secondary stream specification result, or {@code null} if it is not available.
     */
    public final StreamSpecResult secondaryStreamSpecResult;

    /**
     * Every collection must be non-null, because equals and hashCode call methods on them without
     * a null check. streamSharing, placeholderForExtensions and secondaryStreamSpecResult may be
     * null.
     */
    public CalculatedUseCaseInfo(
        LinkedHashSet appUseCases,
        ArrayList cameraUseCases,
        ArrayList cameraUseCasesToAttach,
        ArrayList cameraUseCasesToKeep,
        ArrayList cameraUseCasesToDetach,
        SharedStreamUseCase streamSharing,
        CameraUseCase placeholderForExtensions,
        HashMap useCaseConfigs,
        StreamSpecResult primaryStreamSpecResult,
        StreamSpecResult secondaryStreamSpecResult) {
        this.appUseCases = appUseCases;
        this.cameraUseCases = cameraUseCases;
        this.cameraUseCasesToAttach = cameraUseCasesToAttach;
        this.cameraUseCasesToKeep = cameraUseCasesToKeep;
        this.cameraUseCasesToDetach = cameraUseCasesToDetach;
        this.streamSharing = streamSharing;
        this.placeholderForExtensions = placeholderForExtensions;
        this.useCaseConfigs = useCaseConfigs;
        this.primaryStreamSpecResult = primaryStreamSpecResult;
        this.secondaryStreamSpecResult = secondaryStreamSpecResult;

        // This check runs after the fields are assigned, but the throw still stops the object from
        // being constructed.
        if (primaryStreamSpecResult == null) {
            throw new NullPointerException("Null primaryStreamSpecResult");
        }
    }

    /**
     * Collections compare by content, and the lists also compare by order. Two infos built from
     * equal lists in the same order are equal even if the list objects differ.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (o instanceof CalculatedUseCaseInfo) {
            CalculatedUseCaseInfo that = (CalculatedUseCaseInfo) o;
            return this.appUseCases.equals(that.appUseCases)
                && this.cameraUseCases.equals(that.cameraUseCases)
                && this.cameraUseCasesToAttach.equals(that.cameraUseCasesToAttach)
                && this.cameraUseCasesToKeep.equals(that.cameraUseCasesToKeep)
                && this.cameraUseCasesToDetach.equals(that.cameraUseCasesToDetach)
                && (NullSafe.equal(this.streamSharing, that.streamSharing))
                && (NullSafe.equal(this.placeholderForExtensions, that.placeholderForExtensions))
                && this.useCaseConfigs.equals(that.useCaseConfigs)
                && NullSafe.equal(this.primaryStreamSpecResult, that.primaryStreamSpecResult)
                && ((NullSafe.equal(this.secondaryStreamSpecResult, that.secondaryStreamSpecResult)));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Fields are mixed in the same order as in equals, with multiplier 31 and 0 for a null
        // optional field, so equal objects get equal hashes. Overflow wraps silently, which is
        // harmless for hashing. For example, with all collections empty, the first two steps give
        // 0 and then 0 * 31 + 1 = 1, since an empty list hashes to 1.
        int hash = this.appUseCases.hashCode();
        hash = hash * 31 + this.cameraUseCases.hashCode();
        hash = hash * 31 + this.cameraUseCasesToAttach.hashCode();
        hash = hash * 31 + this.cameraUseCasesToKeep.hashCode();
        hash = hash * 31 + this.cameraUseCasesToDetach.hashCode();
        hash = hash * 31 + ((streamSharing == null) ? 0 : this.streamSharing.hashCode());
        hash = hash * 31 + ((placeholderForExtensions == null) ? 0 : this.placeholderForExtensions.hashCode());
        hash = hash * 31 + this.useCaseConfigs.hashCode();
        // No null test is needed because the constructor rejects a null primary result.
        hash = hash * 31 + this.primaryStreamSpecResult.hashCode();
        hash = hash * 31 + ((secondaryStreamSpecResult == null) ? 0 : this.secondaryStreamSpecResult.hashCode());
        return hash;
    }

    @Override
    public String toString() {
        return "CalculatedUseCaseInfo("
            + "appUseCases=" + appUseCases + ", "
            + "cameraUseCases=" + cameraUseCases + ", "
            + "cameraUseCasesToAttach=" + cameraUseCasesToAttach + ", "
            + "cameraUseCasesToKeep=" + cameraUseCasesToKeep + ", "
            + "cameraUseCasesToDetach=" + cameraUseCasesToDetach + ", "
            + "streamSharing=" + streamSharing + ", "
            + "placeholderForExtensions=" + placeholderForExtensions + ", "
            + "useCaseConfigs=" + useCaseConfigs + ", "
            + "primaryStreamSpecResult=" + primaryStreamSpecResult + ", "
            + "secondaryStreamSpecResult=" + secondaryStreamSpecResult
            + ")";
    }
}
