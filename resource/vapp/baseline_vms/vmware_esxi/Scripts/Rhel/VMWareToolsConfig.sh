# Installs the VMware tools in the new guest at the end of the kickstart %post section.
# The repository and key URLs are set just above by the kickstart generator.
rpm --import "$VMWARE_PUB_KEY1"
rpm --import "$VMWARE_PUB_KEY2"
rpm -ivh "$VMWARE_TOOLS_REPO_URL"
yum -y install vmware-tools-esx-nox
%end
