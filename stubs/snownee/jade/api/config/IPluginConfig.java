// Stand-in for Jade's IPluginConfig: no option is read.
package snownee.jade.api.config;

public interface IPluginConfig {}
