/*
 * Raised as a NetworkRestrictionException that carries a fixed English message about the wifi-only
 * rule.
 */
package app.errors;

/**
 * 设置了wifi环境下才允许下载该任务.
 *
 */
public class WifiOnlyException extends NetworkRestrictionException {

  public WifiOnlyException() {
    super("Only allows downloading this task on the wifi network type");
  }
}
