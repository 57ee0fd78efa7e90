# Placeholder launcher: the install-time runtime is not part of this project.
exit 1
