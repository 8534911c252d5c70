// Stand-in for JourneyMap API: only what this mod calls.
package journeymap.api.v2.client;

public interface IClientPlugin {
    String getModId();
    void initialize(IClientAPI api);
}
