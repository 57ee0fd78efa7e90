# Installs the VMware tools in the new Ubuntu guest at the end of the kickstart (%post) run.
# The repository and key URLs are set just above by the kickstart generator.
wget -q -O - "$VMWARE_PUB_KEY1" | apt-key add -
wget -q -O - "$VMWARE_PUB_KEY2" | apt-key add -
wget -q -O /tmp/vmware-tools-repo.deb "$VMWARE_TOOLS_REPO_URL"
dpkg -i /tmp/vmware-tools-repo.deb
apt-get update
apt-get -y install vmware-tools-esx-nox
rm -f /tmp/vmware-tools-repo.deb
