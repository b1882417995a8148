// Stand-in for JEI's IJeiHelpers: gives plug-ins the GUI helper.
package mezz.jei.api.helpers;

public interface IJeiHelpers {
    IGuiHelper getGuiHelper();
}
