package com.mivorio.dev14168.app384649;

final class ShareProviderCondition implements OnChooseListener {
    final ShareActionProvider provider;

    ShareProviderCondition(ShareActionProvider provider) {
        this.provider = provider;
    }

    @Override
    public final boolean onChoose() {
        boolean handled = false;
        if (this.provider.chooseCondition != null) {
            handled = this.provider.chooseCondition.check();
        }
        return handled;
    }
}
